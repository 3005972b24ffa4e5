/*
 * Loads an interstitial for the position with loadAD, the non-full-screen form, and keeps this
 * instance in cacheObject once it is received. The showing instance copies the business callback
 * onto that cached instance and calls show on its interstitial. The SDK's exposure, click and
 * close events arrive at the loading instance and are forwarded from there; any that come before
 * showAd are dropped.
 */
package com.selnolix.componentalliance.youlianghui.ads;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.selnolix.componentbase.abs.AbsBaseAd;
import com.selnolix.componentbase.utils.ContextUtils;

/**
 * GDT interstitial, shown by the network over the current screen.
 */
public class YlhInteractionAd extends AbsBaseAd implements UnifiedInterstitialADListener {

    private UnifiedInterstitialAD interstitialAD;

    @Override
    public void requestAd() {
        interstitialAD = new UnifiedInterstitialAD(ContextUtils.getContext(), adInfoModel.adPositionId, this);
        interstitialAD.loadAD();
    }

    @Override
    public void showAd() {
        YlhInteractionAd ad = (YlhInteractionAd) adInfoModel.cacheObject;
        // The callback has to be in place before show, since an exposure arriving with no callback
        // is lost.
        ad.callback = callback;
        ad.interstitialAD.show();
    }

    @Override
    public void onADReceive() {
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
    public void onADClosed() {
        if (callback != null) callback.onAdClose(adInfoModel);
    }
}
