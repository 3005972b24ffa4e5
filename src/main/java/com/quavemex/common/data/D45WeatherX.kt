package com.quavemex.common.data

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.JsonUtils

/**
 * Description: 天气变量X
 * @param [date] 日期
 * @param [calendarData] 日历数据
 * @param [humidity] 湿度
 * @param [pressure] 气压
 * @param [skycon] 天气描述
 * @param [temp] 温度
 * @param [wind] 风
 * @param [aqi] aqi
 * @param [astro] 星象
 * @param [ultraviolet] 紫外线
 * @param [comfort] 舒适度
 * @param [visibility] 能见度
 * @param [isSelected] 是否被选中
 */
@Keep
data class D45WeatherX(
    var date: Long,
    var calendarData: String?,
    var humidity: Humidity?,
    val pressure: Pressure?,
    val skycon: Skycon?,
    val temp: Temp?,
    var wind: Wind?,
    val aqi: Aqi?,
    val astro: Astro?,
    val ultraviolet: Ultraviolet?,
    val comfort: Comfort?,
    var visibility: Visiblility?,
    var isSelected: Boolean? = false
) : Serializable {

    /**
     * Returns "-" when visibility or its day value is missing, zero or negative.
     */
    fun getVisibleDistanceValue(): String {
        var distanceValue = "-"
        visibility?.day?.let { dayVisDistance ->
            if (dayVisDistance <= 0) return@let
            // Values below 1 are shown in meters, e.g. 0.5 gives "500.0米"; values of 1 or more
            // stay in kilometers.
            distanceValue = if (dayVisDistance < 1f) {
                "${(dayVisDistance * 1000)}米"
            } else {
                "${dayVisDistance}公里"
            }
        }
        return distanceValue
    }

    /**
     * Gives the JSON form instead of the default data class text.
     */
    override fun toString(): String {
        return JsonUtils.toJsonSafe(this)
    }
}
