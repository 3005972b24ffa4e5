/*
 * Loads a reward video and counts it as loaded only when the video is cached, not when the ad data
 * arrives; only then does this instance go into cacheObject. showAd gives the cached instance the
 * callback and plays it. The loaded flag decides what a later SDK error means: before caching it
 * fails the request, after caching it ends the show as a close.
 */
package com.selnolix.componentalliance.youlianghui.ads;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.selnolix.componentbase.abs.AbsBaseAd;
import com.selnolix.componentbase.utils.ContextUtils;

import java.util.Map;

/**
 * GDT reward video. The loaded instance travels in the model; the show tells its callback of
 * exposure, click, a video watched to its end, and the close.
 */
public class YlhRewardVideoAd extends AbsBaseAd implements RewardVideoADListener {

    private RewardVideoAD rewardVideoAD;
    private boolean loaded;

    @Override
    public void requestAd() {
        rewardVideoAD = new RewardVideoAD(ContextUtils.getContext(), adInfoModel.adPositionId, this);
        rewardVideoAD.loadAD();
    }

    @Override
    public void showAd() {
        YlhRewardVideoAd ad = (YlhRewardVideoAd) adInfoModel.cacheObject;
        ad.callback = callback;
        ad.rewardVideoAD.showAD();
    }

    @Override
    public void onADLoad() {
    }

    @Override
    public void onVideoCached() {
        // loaded is set before success is reported, so an error during playback goes to the
        // callback rather than to the finished emitter.
        loaded = true;
        adInfoModel.cacheObject = this;
        onLoadSuccess();
    }

    @Override
    public void onADShow() {
    }

    @Override
    public void onADExpose() {
        if (callback != null) callback.onAdExposure(adInfoModel);
    }

    @Override
    public void onReward(Map<String, Object> map) {
    }

    @Override
    public void onADClick() {
        if (callback != null) callback.onAdClick(adInfoModel);
    }

    @Override
    public void onVideoComplete() {
        if (callback != null) callback.onAdVideoComplete(adInfoModel);
    }

    @Override
    public void onADClose() {
        if (callback != null) callback.onAdClose(adInfoModel);
    }

    @Override
    public void onError(AdError error) {
        if (!loaded) {
            onLoadError(String.valueOf(error.getErrorCode()), error.getErrorMsg());
        } else if (callback != null) {
            callback.onAdClose(adInfoModel);
        }
    }
}
