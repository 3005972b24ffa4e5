/*
 * Holds the home tab's followed cities. queryCityList reads them from the store and sets them, and
 * source exposes them read-only, so each call redelivers the whole list.
 */
package com.quavemex.module.weather.home.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavemex.common.data.AttentionCityEntity
import unnamed.AttentionCityStore

/** The home tab's followed cities, one page each. */
class HostViewModel : ViewModel() {

    private val cities = MutableLiveData<List<AttentionCityEntity>>()

    val source: LiveData<List<AttentionCityEntity>> get() = cities

    fun queryCityList() {
        cities.value = AttentionCityStore.queryCities()
    }
}
