/*
 * Gson-shaped models of the home weather answer. The SerializedName fields map snake_case JSON
 * keys to camel-case names, while fields such as h24_weather and living_list keep the JSON names.
 * Every group is nullable, so an answer that lacks a group leaves it null.
 */
package com.quavemex.common.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The home weather of one area: the groups asked for by their keys. */
@Keep
data class HomeWeatherEntity(
    var realTime: RealWeatherEntity? = null,
    val alert: ArrayList<Alert>? = null,
    @SerializedName("minutes_rain") val minutesRainEntity: MinutesRain? = null,
    val h24_weather: ArrayList<HourEntity>? = null,
    @SerializedName("d45_weather") val d45Weather: ArrayList<D45WeatherX>? = null,
    @SerializedName("d45_temp_trend") val tempTrendData: WeatherTempTrendData? = null,
    val d45_rain_trend: WeatherTempTrendData? = null,
    val living_list: ArrayList<LifeIndexEntity>? = null
) : Serializable

/** The weather now. */
@Keep
class RealWeatherEntity : Serializable {
    /**
     * Numeric readings default to 0.0 when absent, so a missing value looks the same as a zero
     * reading.
     */
    var temp: Double = 0.0
    var skycon: String? = null
    var windDirection: String? = null
    var windSpeed: Double = 0.0
    var humidity: Double = 0.0
    var pressure: Double = 0.0
    var visibility: Double = 0.0
    var aqi: Double = 0.0
    var aqiDesc: String? = null
    var aqiDetail: String? = null
    /**
     * Min and max are kept as strings, unlike the Double temp.
     */
    var minTemp: String? = null
    var maxTemp: String? = null
    var updateTime: String? = null
    var sunrise: String? = null
    var sunset: String? = null
    /**
     * Nullable, so an absent value stays distinct from false, unlike isNight below, which defaults
     * to false.
     */
    var isAtNight: Boolean? = null
    var isNight: Boolean = false
    var locationCity: Boolean = false
    /**
     * A read-only view of locationCity for callers that use the is-prefixed name.
     */
    val isLocationCity: Boolean get() = locationCity
}

/** A weather warning in force (type e.g. "大风", level e.g. "蓝色"). */
@Keep
data class Alert(
    val title: String? = null,
    val type: String? = null,
    val level: String? = null,
    val description: String? = null,
    val publishTime: String? = null,
    val homeIconSlicesUrl: String? = null
) : Serializable

/** Minute-by-minute rain for the next two hours. */
@Keep
data class MinutesRain(
    val isShow: Boolean = false,
    val homeRain: Boolean = false,
    val precipitation_2h: List<Double>? = null,
    val description: String? = null,
    val weatherType: String? = null
) : Serializable

/** A followed city. */
@Keep
data class AttentionCityEntity(
    var city_id: Long = 0,
    var areaCode: String = "",
    var cityName: String? = null,
    var street: String? = null,
    var parentAreaCode: String? = null,
    var isLocationCity: Boolean = false
) : Serializable
