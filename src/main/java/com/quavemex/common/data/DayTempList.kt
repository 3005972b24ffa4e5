/*
 * Room row keyed by areaCode, so each area holds one DayTempData list.
 */
package com.quavemex.common.data

import androidx.annotation.Keep
import androidx.room.Entity

@Keep
@Entity(tableName = "day_temp_list", primaryKeys = ["areaCode"])
data class DayTempList(
    val list: List<DayTempData>,
    val areaCode: String = ""
)
