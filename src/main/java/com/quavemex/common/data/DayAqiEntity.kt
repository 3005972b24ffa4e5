/*
 * Holds one day's air quality value with its date; toString gives JSON through JsonUtils, not the
 * data-class default.
 */
package com.quavemex.common.data

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.JsonUtils

@Keep
data class DayAqiEntity(
    val airAqi: Double = 0.0,//空气质量
    val date: Long = 0L//日期
) : Serializable {
    override fun toString(): String {
        return JsonUtils.toJsonSafe(this)
    }
}
