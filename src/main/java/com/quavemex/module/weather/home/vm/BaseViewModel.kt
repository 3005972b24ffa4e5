package com.quavemex.module.weather.home.vm

import androidx.lifecycle.ViewModel
import unnamed.WeatherRepository

/** The weather screens' view model base: their data comes through [repository]. */
open class BaseViewModel : ViewModel() {
    val repository: WeatherRepository by lazy { WeatherRepository() }

    @JvmName("repository")
    fun getRepository(): WeatherRepository = repository
}
