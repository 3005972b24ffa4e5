/*
 * hasCity checks whether any city is stored by querying the repository on Dispatchers.IO, then
 * passes the result to block back on viewModelScope's main dispatcher.
 */
package com.quavemex.weather.vm

import androidx.lifecycle.viewModelScope
import com.quavemex.module.weather.home.vm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel : BaseViewModel() {

    fun hasCity(block: (Boolean) -> Unit) {
        viewModelScope.launch {
            val isExist = withContext(Dispatchers.IO) {
                repository.queryCities().isNotEmpty()
            }
            block(isExist)
        }
    }
}
