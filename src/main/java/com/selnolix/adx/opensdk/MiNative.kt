/*
 * Entry points that request native ads or a splash ad for a slot and report results to the given
 * listener.
 */
package com.selnolix.adx.opensdk

import com.selnolix.adx.core.ad.listener.splash.SplashAdListener
import com.selnolix.adx.listener.NativeAdListener

/**
 * @file MiNative
 */
interface MiNative {
  fun loadNativeAd(adSlot: AdSlot, adListener: NativeAdListener)

  fun loadSplashAd(adSlot: AdSlot, adListener: SplashAdListener)
}
