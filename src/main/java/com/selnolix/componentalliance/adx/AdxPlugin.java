/*
 * Maps each ad kind to the ADX class that serves it: splash gets an AdxSplashAd, interaction and
 * self-render both get an AdxNativeAd, and every other kind gets null, which callers must treat as
 * a kind this network does not serve. This class sets nothing up in the SDK; init only checks
 * whether the SDK already holds a context.
 */
package com.selnolix.componentalliance.adx;

import com.selnolix.adx.opensdk.AdSdk;
import com.selnolix.componentbase.abs.AbsAlliancePlugin;
import com.selnolix.componentbase.abs.AbsBaseAd;

/**
 * The route to the project's own ADX SDK: splash, and its native ads drawn as interaction
 * (insert) and feed ads. The app initialises the SDK itself (unnamed.AdSdk.init).
 */
public class AdxPlugin extends AbsAlliancePlugin {

    @Override
    public void init() {
        // isInit stays false if init runs before the app's own AdSdk setup has given the SDK a
        // context.
        isInit = AdSdk.getContext() != null;
    }

    @Override
    public AbsBaseAd getSplashAd() {
        return new AdxSplashAd();
    }

    @Override
    public AbsBaseAd getInteractionAd() {
        return new AdxNativeAd();
    }

    @Override
    public AbsBaseAd getSelfRenderAd() {
        return new AdxNativeAd();
    }

    @Override
    public AbsBaseAd getRewardVideoAd() {
        return null;
    }

    @Override
    public AbsBaseAd getFullScreenVideoAd() {
        return null;
    }

    @Override
    public AbsBaseAd getBannerAd() {
        return null;
    }

    @Override
    public AbsBaseAd getInteractionSelfRenderAd() {
        return null;
    }

    @Override
    public AbsBaseAd getNativeTemplateAd() {
        return null;
    }

    @Override
    public AbsBaseAd getDrawAd() {
        return null;
    }

    @Override
    public AbsBaseAd getBuoyAd() {
        return null;
    }
}
