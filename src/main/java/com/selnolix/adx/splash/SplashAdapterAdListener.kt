/*
 * Adds splash lifecycle callbacks to the ISplashAd load listener: countdown ticks in milliseconds,
 * exposure, click, close, skip and time-out.
 */
package com.selnolix.adx.splash

import com.selnolix.adx.core.ad.listener.IAdLoadListener
import com.selnolix.adx.core.ad.listener.splash.ISplashAd

/**
 * @file SplashAdapterAdListener 
 */
interface SplashAdapterAdListener : IAdLoadListener<ISplashAd?> {
  fun onAdTick(leftMilliseconds: Long)
  fun onAdExposure()
  fun onAdClicked()
  fun onAdClosed()
  fun onAdSkip(splashAd: ISplashAd?)
  fun onAdTimeOver(splashAd: ISplashAd?)
}
