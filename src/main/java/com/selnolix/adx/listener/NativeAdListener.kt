package com.selnolix.adx.listener

import com.selnolix.adx.core.ad.listener.IAdLoadListener
import com.selnolix.adx.data.NativeAdData

/**
 * @file NativeAdListener
 */
interface NativeAdListener : IAdLoadListener<@JvmSuppressWildcards MutableList<NativeAdData>?> {
}
