/*
 * Exposes typhoonData, a MediatorLiveData that follows only the latest repository request.
 */
package com.quavemex.module.weather.earlywarn.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.quavemex.common.data.TyphoonBean
import com.quavemex.module.weather.home.vm.BaseViewModel
import unnamed.Resource

/** The typhoons near the area, as the server gives them; each load replaces the last. */
class TyphoonModel : BaseViewModel() {
    private var source: LiveData<Resource<List<TyphoonBean>>>? = null
    val typhoonData = MediatorLiveData<Resource<List<TyphoonBean>>>()

    fun loadTyphoon(areaCode: String, isGps: Int) {
        // The previous source is detached first, so a slow earlier reply cannot overwrite a newer
        // one.
        source?.let { typhoonData.removeSource(it) }
        source = getRepository().requestTyphoon(areaCode, isGps).also { live ->
            typhoonData.addSource(live) { typhoonData.value = it }
        }
    }
}
