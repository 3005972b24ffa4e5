/*
 * Lets a model carry its own hook, called with the same pair a showing AbsBaseAd receives in
 * setExtraInfo.
 */
package com.selnolix.componentbase.model;

import com.selnolix.componentbase.abs.AbsAdBusinessCallback;

/**
 * A hook told of each show, with the ad and the callback that will hear of it.
 */
public interface AdEvent {
    void setExtraInfo(AdInfoModel adInfoModel, AbsAdBusinessCallback callback);
}
