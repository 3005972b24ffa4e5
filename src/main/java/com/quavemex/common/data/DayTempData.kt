/*
 * Plain serializable cells for the 15-day, 45-day and 24-hour views. The temperatures and the
 * icon, background and colour fields are ints, and only isSelected can change after a cell is
 * built.
 */
package com.quavemex.common.data

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Date

/** One day cell of the 15-day card and the 45-day calendar. */
@Keep
data class DayTempData(
    val week: String,
    val day: String,
    val weatherName: String,
    val weatherIcon: Int,
    val lowerTemp: Int,
    val maxTemp: Int,
    val windDirect: String,
    val windLevel: String,
    val quality: String,
    val qualityColor: Int,
    val isFirstDay: Boolean = false,
    val date: Date? = null,
    var isSelected: Boolean = false,
    val skycon: Skycon? = null
) : Serializable

/** One hour cell of the 24-hour card. */
@Keep
data class HourTempData(
    val weatherIcon: Int,
    val weatherBg: Int,
    val temp: Int,
    val windDirect: String,
    val windLevel: String,
    val quality: String,
    val qualityColor: Int,
    val date: String,
    val isShowLine: Boolean
) : Serializable

/** One point of the 45-day temperature chart. */
@Keep
data class D45TendencyData(
    val maxTemp: Int,
    val minTemp: Int,
    val isRain: Boolean,
    val dateText: String,
    val date: Date,
    val label: String
) : Serializable

/**
 * Two texts for the future trend, one for temperature and one for rain; both are required.
 */
@Keep
data class FutureTendencyData(val tempTendency: String, val rainTendency: String) : Serializable
