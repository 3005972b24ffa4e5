/*
 * Holds process-wide platform settings: one instance, created on the first getInstance call,
 * stores the app id and uuid given to init and lists the ad types it supports. Both getters return
 * null until init or setAppId has run.
 */
package com.selnolix.adx.core;

import android.content.Context;

public class MidesPlatform extends BasePlatform {

    private static MidesPlatform instance;


    public static MidesPlatform getInstance() {
        if (instance == null) {
            instance = new MidesPlatform();
        }
        return instance;
    }

    @Override
    public void init(Context context, String appId, String uuid) {
        super.init(context, appId, uuid);
        this.appId = appId;
        this.uuid = uuid;
    }


    private MidesPlatform() {
    }

    private String appId;


    private String uuid;


    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getUUId() {
        return uuid;
    }


    @Override
    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public AdType[] support() {
        // Builds a new array on each call, so changing it does not affect later calls.
        return new AdType[]{AdType.FEED, AdType.SPLASH, AdType.INTERSTITIAL, AdType.PASTER, AdType.REWARD, AdType.FULL_SCREEN_VIDEO};
    }
}
