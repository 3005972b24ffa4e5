/*
 * Serializable humidity summary of average, maximum and minimum, with a helper that turns the
 * average into display text.
 */
package com.quavemex.common.data

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.HumidityFormat

@Keep
data class Humidity(
    var avg: Float,//平均
    val max: Float,//最大
    val min: Float//最小
) : Serializable {


    fun getHumidityValue(): String {
        // Only avg is shown: HumidityFormat's shared formatter renders it, then a percent sign is
        // appended.
        return HumidityFormat.formatter.format(avg) + "%"
    }

}
