/*
 * Hooks a splash screen overrides, each carrying the position id so one callback can serve more
 * than one splash; all of them are empty by default.
 */
package com.selnolix.componentbase.business.abs;

import com.selnolix.componentbase.model.AdInfoModel;

/**
 * What a splash screen hears of its ad, by position; goToMain comes once, when the splash is over
 * (closed, skipped, failed or timed out).
 */
public abstract class AbsDoubleSplashCallback {
    public void onAdClick(String pid, AdInfoModel model) {
    }

    public void onAdLoaded(String pid, AdInfoModel model) {
    }

    public void onAdLoadError(String pid, String errorCode, String errorMsg) {
    }

    public void onAdExposure(String pid, AdInfoModel model) {
    }

    public void onAdClose(String pid, AdInfoModel model) {
    }

    public void goToMain() {
    }
}
