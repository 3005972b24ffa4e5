/*
 * Adapts the GDT ad SDK to the plugin base class: init() starts the SDK with the stored app id,
 * and the ad getters return a new ad object for the forms this plugin supports and null for the
 * rest. The base class's requestAd and show reach these getters through its type dispatch, so a
 * null here turns into a no-ad-type error on request and into no showAd call on show.
 */
package com.selnolix.componentalliance.youlianghui;

import android.text.TextUtils;

import com.selnolix.componentalliance.youlianghui.ads.YlhBannerAd;
import com.selnolix.componentalliance.youlianghui.ads.YlhFullScreenVideoAd;
import com.selnolix.componentalliance.youlianghui.ads.YlhInteractionAd;
import com.selnolix.componentalliance.youlianghui.ads.YlhRewardVideoAd;
import com.selnolix.componentalliance.youlianghui.ads.YlhSelfRenderAd;
import com.selnolix.componentalliance.youlianghui.ads.YlhSplashAd;
import com.selnolix.componentbase.abs.AbsAlliancePlugin;
import com.selnolix.componentbase.abs.AbsBaseAd;
import com.selnolix.componentbase.utils.ContextUtils;
import com.qq.e.comm.managers.GDTAdSdk;

public class YlhPlugin extends AbsAlliancePlugin {
    /**
     * Synchronized, with the volatile isInit flag, so concurrent callers run the SDK init at most
     * once; an empty app id returns without setting the flag, so a later call after
     * setAllianceAppId can still initialize.
     */
    @Override
    public synchronized void init() {
        //防止反复调用,并且多线程不可见情况,
        if (isInit) {
            return;
        }
        if (TextUtils.isEmpty(allianceAppId)) {
            return;
        }
        try {
            GDTAdSdk.init(ContextUtils.getContext(), allianceAppId);
            // The flag is set only after the SDK call returns without throwing, so a failed start
            // is retried on the next init() call.
            isInit = true;
        } catch (Exception e) {
            /*捕获初始化异常,避免影响应用正常运行*/
            isInit = false;
        } catch (Throwable e) {
        }

    }


    @Override
    public AbsBaseAd getBannerAd() {
        return new YlhBannerAd();
    }

    /**
     * Null marks buoy ads as unsupported; requestAd then emits BUSINESS_AD_NO_AD_TYPE for this
     * form.
     */
    @Override
    public AbsBaseAd getBuoyAd() {
        return null;
    }

    @Override
    public AbsBaseAd getDrawAd() {
        return null;
    }

    @Override
    public AbsBaseAd getFullScreenVideoAd() {
        return new YlhFullScreenVideoAd();
    }

    @Override
    public AbsBaseAd getInteractionAd() {
        return new YlhInteractionAd();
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
    public AbsBaseAd getRewardVideoAd() {
        return new YlhRewardVideoAd();
    }

    @Override
    public AbsBaseAd getSelfRenderAd() {
        return new YlhSelfRenderAd();
    }

    @Override
    public AbsBaseAd getSplashAd() {
        return new YlhSplashAd();
    }
}
