/*
 * Serializable wrapper around an optional list of HoursEntity, null by default.
 */
package com.quavemex.common.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class  Hours72Data(val hours: List<HoursEntity>? = null) :
    Serializable {


}
