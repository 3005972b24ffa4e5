/*
 * Fetches a splash without showing it, using the model's requestSourceTimeOut as the SDK's fetch
 * timeout, and stores this instance in cacheObject when the ad arrives. showAd gives the callback
 * to that instance, has its SplashAD draw into the model's container and tells the callback it
 * loaded. Dismissal then comes back as a close.
 */
package com.selnolix.componentalliance.youlianghui.ads;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.selnolix.componentbase.abs.AbsBaseAd;
import com.selnolix.componentbase.utils.ContextUtils;

/**
 * GDT splash: fetched first, then shown in the model's container.
 */
public class YlhSplashAd extends AbsBaseAd implements SplashADListener {

    private SplashAD splashAD;

    @Override
    public void requestAd() {
        // The millisecond timeout is cast from long to int; the default of 15000 fits easily.
        splashAD = new SplashAD(ContextUtils.getContext(), adInfoModel.adPositionId, this, (int) adInfoModel.requestSourceTimeOut);
        splashAD.fetchAdOnly();
    }

    @Override
    public void showAd() {
        YlhSplashAd ad = (YlhSplashAd) adInfoModel.cacheObject;
        ad.callback = callback;
        ad.splashAD.showAd(adInfoModel.container);
        callback.onAdLoaded(adInfoModel);
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        adInfoModel.cacheObject = this;
        onLoadSuccess();
    }

    @Override
    public void onNoAD(AdError error) {
        onLoadError(String.valueOf(error.getErrorCode()), error.getErrorMsg());
    }

    @Override
    public void onADExposure() {
        if (callback != null) callback.onAdExposure(adInfoModel);
    }

    @Override
    public void onADClicked() {
        if (callback != null) callback.onAdClick(adInfoModel);
    }

    @Override
    public void onADDismissed() {
        if (callback != null) callback.onAdClose(adInfoModel);
    }
}
