/*
 * Serializable life-index entry of optional text fields plus an order number, printed as JSON
 * through JsonUtils.
 */
package com.quavemex.common.data

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.JsonUtils

@Keep
data class LifeIndexEntity(
    val brief: String? = null,
    val note: String? = null,
    val code: String? = null,
    val livingTypeName: String? = null,
    val backgroundImg: String? = null,
    val iconUrl: String? = null,
    val name: String? = null,
    val orderNum: Int? = null,
    val details: String? = null,
    val livingType: String? = null
) : Serializable {


    /**
     * Replaces the generated data-class string with the JsonUtils.toJsonSafe form.
     */
    override fun toString(): String {
        return JsonUtils.toJsonSafe(this@LifeIndexEntity)
    }

    companion object {
        /**
         * Pins the Java serialization version instead of one computed from the class shape; const
         * in a companion compiles to a static field on LifeIndexEntity.
         */
        const val serialVersionUID = 1224L
    }

}
