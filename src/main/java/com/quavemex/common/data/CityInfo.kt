package com.quavemex.common.data

import androidx.annotation.Keep

/**
 * Description: 天气信息
 * @param [areaCode] 区域code
 * @param [cityName] 城市名称
 * @param [address] 地址
 * @param [skycon] 天气描述
 * @param [maxTemp] 最大温度
 * @param [minTemp] 最小温度
 * @param [isLocationCity] 是否是定位城市
 * @param [temp] 当前温度
 */
@Keep
data class CityInfo(
    val areaCode: String = "--",
    val cityName: String? = "--",
    val address: String? = "--",
    val skycon: String? = "",
    val maxTemp: String? = "--",
    val minTemp: String? = "--",
    val isLocationCity: Boolean = false,
    val temp: String? = "--"
)
