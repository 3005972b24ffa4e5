/*
 * Room entity, keyed by areaCode, that stores a list of HourTempData.
 */
package com.quavemex.common.data

import androidx.annotation.Keep

@Keep
@androidx.room.Entity(tableName = "hour_temp_list",primaryKeys = ["areaCode"])
data class HourTempList(val list:List<HourTempData>,val areaCode:String="")
