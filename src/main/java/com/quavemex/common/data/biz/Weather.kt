package com.quavemex.common.data.biz

import androidx.annotation.Keep
import java.io.Serializable

/**
 * What the resident notification shows: icons are drawable ids (both 0 = no data), level is the
 * voice button's animation step (0 idle, 1..3 playing).
 */
@Keep
data class Weather(
    var icon: Int = 0,
    var airIcon: Int = 0,
    var level: Int = 0,
    var city: String? = null,
    var air: String? = null,
    var wInfo: String? = null,
    var tInfo: String? = null,
    var time: String? = null,
    var rain: String = "",
    var weatherType: String? = null
) : Serializable
