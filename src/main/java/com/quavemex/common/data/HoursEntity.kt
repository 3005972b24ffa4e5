/*
 * Serializable hourly weather record, shrink-protected by @Keep, whose fields all default so it
 * can be built from partial data; temp alone defaults to -1000f rather than zero.
 */
package com.quavemex.common.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HoursEntity(
    val aqi: Float = 0f,
    val date: String? = null,
    val skycon: String? = null,
    val temp: Float = -1000f,
    val description: String? = null,
    val windDirection: String? = null,
    val windSpeed: String? = null,
    val mSunRiseSet: SunRiseSet? = null,
    val time: String? = null
) : Serializable
