/*
 * Serializable hourly reading whose getTime reads the date field as epoch milliseconds and formats
 * it as HH:mm, using the current time when date is empty or unparsable.
 */
package com.quavemex.common.data

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Date
import unnamed.AppLogger
import unnamed.DateFormatUtil
import unnamed.JsonUtils

@Keep
data class HourEntity(
    val aqi: Double=0.0,
    val date: String? = null,
    var skycon: String? = null,
    var temp: Float=-1000f,
    var description: String? = null,
    var windDirection: String? = null,
    var windSpeed: String? = null,//风速
    // 存储日出日落时间
    var mSunRiseSet: SunRiseSet? = null
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps serialized instances readable as long as this value is
         * unchanged.
         */
        const val serialVersionUID:Long  = 1426
    }
    /**
     * 获取时间：时：分
     */
    fun getTime(): String {
        return try {
            if (!date.isNullOrEmpty()) {

                // A non-numeric date throws NumberFormatException, and the catch below answers
                // with the current time.
                val timeStamp = date.toLong()
                DateFormatUtil.formatter.format("HH:mm",Date(timeStamp))
            } else {
                DateFormatUtil.formatter.format("HH:mm",Date())
            }
        } catch (e: Exception) {
            AppLogger.log("zxt", "24小时趋势时间转换异常：${e.message}")
            DateFormatUtil.formatter.format("HH:mm",Date())
        }
    }

    override fun toString(): String {
        return JsonUtils.toJsonSafe(this)
    }
}
