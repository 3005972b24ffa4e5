package com.quavemex.common.data

import androidx.annotation.Keep
import java.io.Serializable

/** The air quality of one area: the AQI now, the hours and days ahead, and the health advice. */
@Keep
data class AirQualityEntity(
    val aqi: Double = 0.0,
    val aqiDesc: String? = null,
    val hours72: Hours72Data? = null,
    val days: List<DayAqiEntity>? = null,
    val healthAdvice: List<HealthAdviceEntity>? = null
) : Serializable
