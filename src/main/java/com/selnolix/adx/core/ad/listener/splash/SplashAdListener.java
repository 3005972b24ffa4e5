package com.selnolix.adx.core.ad.listener.splash;

import com.selnolix.adx.core.ad.listener.IAdLoadListener;

/**
 * 开屏广告回调。
 */

public interface SplashAdListener extends IAdLoadListener<ISplashAd> {

}
