/*
 * Loads a full-screen video through the network's unified interstitial, in its full-screen mode,
 * and stores this instance in cacheObject once the ad is received. showAd gives that loading
 * instance the business callback and asks its interstitial to play. Exposure, click and close from
 * the SDK then reach the callback through the instance that loaded the ad.
 */
package com.selnolix.componentalliance.youlianghui.ads;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.selnolix.componentbase.abs.AbsBaseAd;
import com.selnolix.componentbase.utils.ContextUtils;

/**
 * GDT full-screen video.
 */
public class YlhFullScreenVideoAd extends AbsBaseAd implements UnifiedInterstitialADListener {

    private UnifiedInterstitialAD interstitialAD;

    @Override
    public void requestAd() {
        interstitialAD = new UnifiedInterstitialAD(ContextUtils.getContext(), adInfoModel.adPositionId, this);
        interstitialAD.loadFullScreenAD();
    }

    @Override
    public void showAd() {
        YlhFullScreenVideoAd ad = (YlhFullScreenVideoAd) adInfoModel.cacheObject;
        ad.callback = callback;
        // The interstitial used is the one built in requestAd on the cached instance; a showing
        // instance that never requested has a null field of its own.
        ad.interstitialAD.showFullScreenAD(ContextUtils.getContext());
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
