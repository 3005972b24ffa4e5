/*
 * Shared data for the day pages. setAreaCode must be called before loadWeather, which picks the
 * followed city for that code, publishes it, and requests the 45-day weather with the life
 * indices. Each load replaces the previous source of homeWeatherEntity, so only the latest request
 * feeds it.
 */
package com.quavemex.module.weather.liveweather.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.quavemex.common.data.AttentionCityEntity
import com.quavemex.common.data.CurrentCity
import com.quavemex.common.data.HomeWeatherEntity
import com.quavemex.common.data.getLat
import com.quavemex.common.data.getLon
import com.quavemex.module.weather.home.vm.BaseViewModel
import unnamed.Resource

/**
 * The day pages' data: the 45 days of the area with the life indices, and the followed city of
 * that area (the current city when the area is not among them).
 */
class DayWeatherViewModel : BaseViewModel() {
    private var areaCode = ""
    private var source: LiveData<Resource<HomeWeatherEntity>>? = null
    val homeWeatherEntity = MediatorLiveData<Resource<HomeWeatherEntity>>()
    val attentionCity = MutableLiveData<AttentionCityEntity>()

    fun setAreaCode(areaCode: String) {
        this.areaCode = areaCode
    }

    fun loadWeather() {
        // With no followed city of this code, an entity is built from the code plus the current
        // city's name and location flag.
        val city = getRepository().queryCities().firstOrNull { it.areaCode == areaCode }
            ?: AttentionCityEntity(areaCode = areaCode, cityName = CurrentCity.cityName, isLocationCity = CurrentCity.isLocationCity)
        attentionCity.value = city
        source?.let { homeWeatherEntity.removeSource(it) }
        // The city's location flag goes to the server as 1 or 0.
        val isGps = if (city.isLocationCity) 1 else 0
        source = getRepository().requestHomeWeather(areaCode, getLon(), getLat(), isGps, "d45_weather,living_list").also { live ->
            homeWeatherEntity.addSource(live) { homeWeatherEntity.value = it }
        }
    }
}
