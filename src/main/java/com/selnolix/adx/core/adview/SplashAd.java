/*
 * Splash ad handed to the media: it wraps the ad info and stamps its load time on creation. showAd
 * adds the prepared ad view to the media's container unless the timeout since loading has passed.
 */
package com.selnolix.adx.core.adview;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.selnolix.adx.BaseAd;
import com.selnolix.adx.core.ad.listener.splash.ISplashAd;
import com.selnolix.adx.info.BSAdInfo;
import com.selnolix.adx.utils.LogUtil;
import com.selnolix.adx.utils.TimeUtil;

/**
 * 开屏广告类接口。
 */
public class SplashAd extends BaseAd implements ISplashAd {

    private BSAdInfo adInfo;
    public ViewGroup adContainer;

    public SplashAd(BSAdInfo adInfo) {
        super();
        this.adInfo = adInfo;
        setLoadTime(System.currentTimeMillis());
    }

    @Override
    public int getInteractionType() {
        return adInfo.getTarget_type();
    }

    @Override
    public void downLoadPaused() {

    }

    @Override
    public void downLoadResume() {

    }

    @Override
    public String getEcpm() {
        // Returns an empty string instead of null when the info has no eCPM.
        if (!TextUtils.isEmpty(adInfo.getEcpm())) {
            return adInfo.getEcpm();
        }
        return "";
    }

    @Override
    public void showAd(ViewGroup container) {
        long timeExpend = TimeUtil.getTimeExpend(getLoadTime(), System.currentTimeMillis());
        // An expired ad is dropped silently: no view is added and no callback fires.
        if (timeExpend > TimeUtil.TIMEOUT) {
            LogUtil.d("time==", timeExpend + "======SplashAd show timeout");
            return;
        }
        LogUtil.d("广告在有效期内，正常展示");
        container.addView(adView);
    }

}
