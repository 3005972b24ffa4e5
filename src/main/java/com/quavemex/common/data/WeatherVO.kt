/*
 * Section models for the weather lists: each WeatherVO subclass wraps the data of one section. The
 * adapters tell sections apart only by class, so a new section needs its own subclass and a
 * matching case in the adapter that shows it. The feedback classes carry a chosen option and the
 * four texts that are sent.
 */
package com.quavemex.common.data

import androidx.annotation.Keep
import java.io.Serializable

/** One section of a weather list; the adapters pick the view by the section's class. */
abstract class WeatherVO : Serializable

class RealWeatherVO(val realTime: RealWeatherEntity?, val alert: ArrayList<Alert>?) : WeatherVO()

class MinuteRainVO(val minutesRainEntity: MinutesRain?) : WeatherVO()

class Hour24WeatherVO(
    val h24_weather: ArrayList<HourEntity>?,
    val realTime: RealWeatherEntity? = null
) : WeatherVO()

class D45WeatherVO(val d45Weather: List<D45WeatherX>?, val isAtNight: Boolean?) : WeatherVO()

class D45FutureTrendVO(val tempTrend: WeatherTempTrendData?, val rainTrend: WeatherTempTrendData?) : WeatherVO()

class LifeIndexVO(val living_list: List<LifeIndexEntity>, val todayWeather: String) : WeatherVO()

class WeatherDetailVO(val realTime: RealWeatherEntity, val d45Weather: ArrayList<D45WeatherX>) : WeatherVO()

/** An ad slot, named by its position id. */
class AdCommonVO(val adPosition: String) : WeatherVO()

/**
 * An ad slot of the detail pages; the detail adapter rewraps its position as an AdCommonVO before
 * binding.
 */
class AdCommonDetialVO(val adPosition: String) : WeatherVO()

class AdCommonDetial2VO(val adPosition: String) : WeatherVO()

class NewsCategoryData(val newsTabTitles: List<String>?) : WeatherVO()

/** Titles of the news tabs on the home page, filled from the server's channel tabs. */
val newsTabs: ArrayList<String> = ArrayList()

/** One weather option of the feedback dialog, and what the user sends with it. */
@Keep
data class HomeFeedBackData(val iconRes: Int, val name: String) : Serializable {
    /**
     * Declared outside the constructor, so they are filled after creation and do not count in
     * equals or hashCode.
     */
    var cityName: String? = null
    var address: String? = null
    var realWeatherDesc: String? = null
    var desc: String? = null
}

@Keep
data class WeatherFeedBackReqEntity(
    val cityName: String?,
    val address: String?,
    val realWeatherDesc: String?,
    val desc: String?
) : Serializable
