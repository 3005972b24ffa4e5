package com.quavemex.common.data.biz

import androidx.annotation.Keep
import java.io.Serializable

/** A news tab from the server's tab configuration. */
@Keep
data class NewsChannel(val name: String? = null, val code: String? = null) : Serializable

/** A temporary upload credential for the object store. */
@Keep
data class OssToken(
    val accessKeyId: String? = null,
    val accessKeySecret: String? = null,
    val securityToken: String? = null,
    val expiration: String? = null
) : Serializable

/** One hot-news item. */
@Keep
data class HotInfo(
    val title: String? = null,
    val url: String? = null,
    val imageUrl: String? = null,
    val source: String? = null
) : Serializable
