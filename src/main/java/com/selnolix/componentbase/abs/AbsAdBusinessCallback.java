/*
 * Empty hooks, one per ad event, that a business subclass overrides as needed. The ad classes call
 * them with the shown model, while onAdLoadError gets only a code and a message.
 */
package com.selnolix.componentbase.abs;

import com.selnolix.componentbase.model.AdInfoModel;

/**
 * What the business hears of one ad; each event is optional.
 */
public abstract class AbsAdBusinessCallback {
    public void onAdClick(AdInfoModel adInfoModel) {
    }

    public void onAdClose(AdInfoModel adInfoModel) {
    }

    public void onAdExposure(AdInfoModel adInfoModel) {
    }

    public void onAdLoadError(String errorCode, String errorMsg) {
    }

    public void onAdLoaded(AdInfoModel adInfoModel) {
    }

    public void onAdVideoComplete(AdInfoModel adInfoModel) {
    }

    public void onRewardVideoCached(AdInfoModel adInfoModel) {
    }
}
