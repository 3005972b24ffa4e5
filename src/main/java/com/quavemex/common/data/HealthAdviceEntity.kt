/*
 * Serializable record of four optional text fields, all null by default, which toString turns into
 * JSON through JsonUtils.toJsonSafe.
 */
package com.quavemex.common.data

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.JsonUtils

@Keep
data class HealthAdviceEntity(
    val brief: String? = null,
    val details: String? = null,
    val name: String? = null,
    val type: String? = null
) : Serializable {
    override fun toString(): String {
        return JsonUtils.toJsonSafe(this)
    }
}
