/*
 * Base for the weather view models. It gives them one lazily created repository and turns a
 * location fix into a saved location city. getAreaCode stores the coordinates, asks the repository
 * for the area code, and reacts only to the first answer that arrives.
 */
package com.quavemex.module.weather.home.vm

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.quavemex.common.data.AttentionCityEntity
import com.quavemex.common.data.CityInfo
import com.quavemex.common.data.KEY_LAT
import com.quavemex.common.data.KEY_LON
import unnamed.AttentionCityStore
import unnamed.LocalPrefs
import unnamed.LocationInfo
import unnamed.Resource
import unnamed.WeatherRepository

/** The weather screens' view model base: their data comes through [repository]. */
open class BaseViewModel : ViewModel() {
    val repository: WeatherRepository by lazy { WeatherRepository() }

    @JvmName("repository")
    fun getRepository(): WeatherRepository = repository

    /**
     * The city of a location fix: its position is kept (the location city's weather is asked with
     * it), the server gives the area code and city, which is saved as the location city and handed
     * to [block]. A fix that failed is ignored; a server error is shown when [showError].
     */
    fun getAreaCode(location: LocationInfo, showError: Boolean, block: (AttentionCityEntity) -> Unit = {}) {
        if (!location.isSuccess) return
        LocalPrefs.putString(KEY_LAT, location.latitude.toString())
        LocalPrefs.putString(KEY_LON, location.longitude.toString())
        val answer = repository.requestAreaCode(location.latitude, location.longitude)
        answer.observeForever(object : Observer<Resource<CityInfo>> {
            override fun onChanged(value: Resource<CityInfo>) {
                // The observer removes itself on the first value. It was added with
                // observeForever, so nothing else ends it, and a later value would save the city
                // again.
                answer.removeObserver(this)
                if (value.isSuccess) {
                    val info = value.data()
                    block(AttentionCityStore.saveCity(AttentionCityEntity(areaCode = info.areaCode, cityName = info.cityName, street = info.address, isLocationCity = true)))
                } else if (showError) {
                    value.showError()
                }
            }
        })
    }
}
