/*
 * Keep-annotated wrapper holding a list of LifeIndexItemData entries.
 */
package com.quavemex.common.data

import androidx.annotation.Keep

@Keep
data class LifeIndexList(
    val liveIndexItemData: List<LifeIndexItemData>
)
