/*
 * Small serializable parts of the weather answers, most of them nullable so that absent fields
 * stay null. SunRiseSet alone adds logic: it pulls the clock time out of the server's sun texts.
 */
package com.quavemex.common.data

import androidx.annotation.Keep
import java.io.Serializable

/** Sky condition codes (e.g. "CLEAR_DAY", "LIGHT_RAIN") for the day and the night. */
@Keep
data class Skycon(val day: String? = null, val night: String? = null) : Serializable

/**
 * Daily temperatures as min, max and average, each null when absent.
 */
@Keep
data class Temp(val min: Double? = null, val max: Double? = null, val avg: Double? = null) : Serializable

/**
 * Wind direction and level as text; both can be changed after construction.
 */
@Keep
data class Wind(var direction: String? = null, var level: String? = null) : Serializable

@Keep
data class Aqi(val avg: Double? = null, val advice: String? = null) : Serializable

@Keep
data class Pressure(var avg: Float? = null, val pressure: String? = null) : Serializable

/** Visibility in kilometres. */
@Keep
data class Visiblility(var day: Float? = null, var night: Float? = null) : Serializable

/** Sunrise and sunset ("HH:mm"). */
@Keep
data class Astro(val sunrise: String? = null, val sunset: String? = null) : Serializable

@Keep
data class Ultraviolet(val index: String? = null, val desc: String? = null) : Serializable

@Keep
data class Comfort(val index: String? = null, val desc: String? = null) : Serializable

@Keep
data class LifeIndexItemData(val name: String? = null, val brief: String? = null) : Serializable

/** One day of the 45-day trend. */
@Keep
data class DayInfo(val date: Long = 0L, val skycon: Skycon? = null) : Serializable

/** The 45-day temperature trend and the days it is drawn from. */
@Keep
data class WeatherTempTrendData(
    val downTempDays: Int = 0,
    val upTempDays: Int = 0,
    val maxTemp: Double = 0.0,
    val minTemp: Double = 0.0,
    val maxTempAvg: Double = 0.0,
    val dayInfos: List<DayInfo> = emptyList()
) : Serializable

/** Times of the sun as the server gives them; the "HH:mm" in each is what the rows show. */
@Keep
data class SunRiseSet(val sunrise: String?, val sunset: String?) : Serializable {
    /**
     * Derived on each read, so they add nothing to the serialized form.
     */
    val sunriseTime: String? get() = clock(sunrise)
    val sunsetTime: String? get() = clock(sunset)

    /**
     * Returns the first h:mm or hh:mm run in the text, so "6:05:30" gives "6:05". Null text or no
     * match gives null.
     */
    private fun clock(text: String?): String? =
        text?.let { Regex("\\d{1,2}:\\d{2}").find(it)?.value }
}
