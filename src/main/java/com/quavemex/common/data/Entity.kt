/*
 * Serializable pair of direction and speed values, both 0.0 by default, which toString prints as
 * JSON.
 */
package com.quavemex.common.data

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.JsonUtils

@Keep
data class Entity(
    var direction: Double = 0.0,
    var speed: Double = 0.0
) : Serializable {
    override fun toString(): String {
        return JsonUtils.toJsonSafe(this)
    }
}
