/*
 * Keeps the 45-day answer, a trend derived from it, the last area code and the feed ad for the
 * 45-day tab. loadD45Weather swaps the answer source, futureTrend follows it, and loadAd posts ad
 * states into adInfo.
 */
package com.quavemex.module.weather.d45.vm

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.quavemex.common.data.D45FutureTrendVO
import com.quavemex.common.data.HomeWeatherEntity
import com.quavemex.module.weather.home.vm.BaseViewModel
import com.selnolix.componentbase.abs.AbsAdBusinessCallback
import com.selnolix.componentbase.model.AdInfoModel
import unnamed.AdManager
import unnamed.Resource

/** The 45-day tab's feed ad as the tab shows it: "adLoad" with the ad's view, or "adClose". */
class D45AdInfo(private val status: String, private val view: View? = null) {
    fun status(): String = status

    /**
     * Valid only for an "adLoad" info; an "adClose" info has no view, and this throws.
     */
    fun view(): View = view!!
}

/** The 45 days and the temperature trend of the area the tab shows, and its feed ad. */
class Day45WeatherViewModel : BaseViewModel() {
    private val weatherData = MediatorLiveData<Resource<HomeWeatherEntity>>()
    private var weatherSource: LiveData<Resource<HomeWeatherEntity>>? = null
    private val lastAreaCode = MutableLiveData<String>()
    private val ad = MutableLiveData<D45AdInfo?>()

    val weatherList: LiveData<Resource<HomeWeatherEntity>> get() = weatherData

    /** The temperature trend of the same answer. */
    val futureTrend: LiveData<Resource<D45FutureTrendVO>> = MediatorLiveData<Resource<D45FutureTrendVO>>().apply {
        addSource(weatherData) { resource ->
            val entity = resource.data
            // A success with data yields the trend pair from d45_temp_trend and d45_rain_trend.
            // Any other answer, including a success without data, becomes an error with the same
            // code and message.
            value = if (resource.isSuccess && entity != null) {
                Resource.success(D45FutureTrendVO(entity.tempTrendData, entity.d45_rain_trend))
            } else {
                Resource.error(resource.code(), resource.message())
            }
        }
    }

    val lastAreaCodeLiveData: LiveData<String> get() = lastAreaCode

    val adInfo: LiveData<D45AdInfo?> get() = ad

    fun saveLastAreaCode(areaCode: String) {
        lastAreaCode.value = areaCode
    }

    /** Asks the server for the 45 days of [areaCode]; [isGps] is 1 for the located city. */
    fun loadD45Weather(areaCode: String?, isGps: Int) {
        // A null or empty code is ignored, and the last answer stays.
        if (areaCode.isNullOrEmpty()) return
        // Detaching the earlier source keeps a slower earlier answer from overwriting this one.
        weatherSource?.let { weatherData.removeSource(it) }
        val source = getRepository().requestD45Weather(areaCode, isGps)
        weatherSource = source
        weatherData.addSource(source) { weatherData.value = it }
    }

    fun loadAd() {
        AdManager.showFeedAd("yixinnew_weather_45day", object : AbsAdBusinessCallback() {
            override fun onAdLoaded(adInfoModel: AdInfoModel?) {
                // An ad without a view posts nothing.
                adInfoModel?.view?.let { ad.value = D45AdInfo("adLoad", it) }
            }

            override fun onAdClose(adInfoModel: AdInfoModel?) {
                // A close posts a status with no view.
                ad.value = D45AdInfo("adClose")
            }
        })
    }
}
