/*
 * Serializable image record holding a url, a timestamp, a date and two latitude/longitude pairs,
 * all defaulting to zero or null.
 */
package com.quavemex.common.data

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Date
import unnamed.JsonUtils

@Keep
data class ImagesEntity(
    val lat1: Double = 0.0,
    val lat2: Double = 0.0,
    val url: String? = null,
    val lng1: Double = 0.0,
    val timestamp: Double = 0.0,
    val lng2: Double = 0.0,
    val date: Date? = null
) : Serializable {

    /**
     * Replaces the data-class toString, so logging or string templates yield JsonUtils.toJsonSafe
     * output.
     */
    override fun toString(): String {
        return JsonUtils.toJsonSafe(this@ImagesEntity)
    }

}
