/*
 * Runs an ADX splash in two passes that share the AdInfoModel. requestAd loads the ad for the
 * position id, keeps the ISplashAd in cacheObject and reports success on the emitter. showAd may
 * run on another instance: it takes the ad back out, routes its interaction events to the business
 * callback and draws it into the container. Load errors from the network fail the request stream.
 */
package com.selnolix.componentalliance.adx;

import com.selnolix.adx.core.ad.listener.splash.ISplashAd;
import com.selnolix.adx.core.ad.listener.splash.SplashAdListener;
import com.selnolix.adx.loader.SplashInteractionListener;
import com.selnolix.adx.opensdk.AdSdk;
import com.selnolix.adx.opensdk.AdSlot;
import com.selnolix.componentbase.abs.AbsBaseAd;
import com.selnolix.componentbase.model.ErrorCode;

/**
 * ADX splash: loaded off the screen, then put into the model's container; its close, skip,
 * exposure and click reach the callback. An ad kept past its cache time is not shown and counts
 * as a failed load.
 */
public class AdxSplashAd extends AbsBaseAd implements SplashAdListener {

    @Override
    public void requestAd() {
        // The loader is built from the container's context, so the model's container must already
        // be set at request time, not only at show time.
        AdSdk.getAdManager().createAdNative(adInfoModel.container.getContext())
                .loadSplashAd(new AdSlot.Builder().setAdId(adInfoModel.adPositionId).build(), this);
    }

    @Override
    public void onAdLoaded(ISplashAd ad) {
        adInfoModel.cacheObject = ad;
        onLoadSuccess();
    }

    @Override
    public void onAdError(String code, String msg) {
        onLoadError(code, msg);
    }

    @Override
    public void showAd() {
        ISplashAd ad = (ISplashAd) adInfoModel.cacheObject;
        ad.setInteractionListener(new SplashInteractionListener() {
            @Override
            public void onAdClicked() {
                callback.onAdClick(adInfoModel);
            }

            @Override
            public void onAdClosed() {
                callback.onAdClose(adInfoModel);
            }

            @Override
            public void onAdExposure() {
                callback.onAdExposure(adInfoModel);
            }

            @Override
            public void onAdSkip() {
                callback.onAdClose(adInfoModel);
            }
        });
        ad.showAd(adInfoModel.container);
        // Whether the ad rendered is judged from its view. If there is no view, or the view has no
        // parent after showAd, the SDK did not attach it, and the callback gets AD_EXPIRED instead
        // of onAdLoaded.
        if (ad.getAdView() == null || ad.getAdView().getParent() == null) {
            callback.onAdLoadError(ErrorCode.AD_EXPIRED.errorCode, ErrorCode.AD_EXPIRED.errorMsg);
            return;
        }
        callback.onAdLoaded(adInfoModel);
    }
}
