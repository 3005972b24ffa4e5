/*
 * Turns the live-weather answer into the live page's list. A failed answer passes on its code and
 * message. An answer lacking the weather now, or a day dated today, gives EMPTY. Otherwise today's
 * entry, the 24 hours, the life indices and the weather now are built into the list by a
 * DayFragmentViewModel, which serves here only as a list builder.
 */
package com.quavemex.module.weather.liveweather.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.quavemex.common.data.HomeWeatherEntity
import com.quavemex.common.data.WeatherVO
import com.quavemex.module.weather.home.vm.BaseViewModel
import unnamed.DateFormatUtil
import unnamed.Resource

/**
 * The live page's sections from the server: the weather now over today's details, the 24 hours
 * and the life indices. An answer without the weather now or today gives the error [EMPTY].
 */
class LiveWeatherViewModel : BaseViewModel() {
    private val detail = DayFragmentViewModel()
    private var source: LiveData<Resource<HomeWeatherEntity>>? = null
    val liveWeatherList = MediatorLiveData<Resource<ArrayList<WeatherVO>>>()

    fun loadLiveWeather(areaCode: String, isGps: Int) {
        // Dropping the old source first means an answer to an earlier call can no longer overwrite
        // the list.
        source?.let { liveWeatherList.removeSource(it) }
        source = getRepository().requestLiveWeather(areaCode, isGps).also { live ->
            liveWeatherList.addSource(live) { result ->
                val entity = result.data
                val realTime = entity?.realTime
                val today = entity?.d45Weather?.firstOrNull { DateFormatUtil.isToday(it.date) }
                liveWeatherList.value = when {
                    !result.isSuccess -> Resource.error(result.code(), result.message())
                    realTime == null || today == null -> Resource.error(EMPTY, "no live weather")
                    else -> Resource.success(detail.loadDayWeatherData(today, entity.h24_weather, entity.living_list, realTime))
                }
            }
        }
    }

    companion object {
        const val EMPTY = -10000
    }
}
