/*
 * Serializable holder for a list of D45WeatherX day entries, whose toString renders it as JSON
 * through JsonUtils.toJsonSafe.
 */
package com.quavemex.common.data

import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList
import unnamed.JsonUtils

@Keep
data class DaysInfoEntity(
    val dayInfos: ArrayList<D45WeatherX>
) : Serializable {
    override fun toString(): String {
        return JsonUtils.toJsonSafe(this)
    }
}
