/*
 * Loads a banner for the position. On receipt, the banner view becomes the model's view and this
 * instance goes into cacheObject, so whoever shows the model only has to hand over its callback.
 * Later exposure, click and close events arrive at this loading instance, which forwards them once
 * a callback is set.
 */
package com.selnolix.componentalliance.youlianghui.ads;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.selnolix.componentbase.abs.AbsBaseAd;
import com.selnolix.componentbase.utils.ContextUtils;

/**
 * GDT banner: the loaded banner view is the model's view.
 */
public class YlhBannerAd extends AbsBaseAd implements UnifiedBannerADListener {

    private UnifiedBannerView bannerView;

    @Override
    public void requestAd() {
        bannerView = new UnifiedBannerView(ContextUtils.getContext(), adInfoModel.adPositionId, this);
        bannerView.loadAD();
    }

    /**
     * Showing only puts the callback on the cached loading instance; placing the view is up to the
     * caller, and events that come earlier are dropped by the null checks.
     */
    @Override
    public void showAd() {
        ((YlhBannerAd) adInfoModel.cacheObject).callback = callback;
    }

    @Override
    public void onADReceive() {
        adInfoModel.view = bannerView;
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
