/*
 * Base for ad-network plugins: it holds the network app id, the init flag and the union code,
 * declares one factory per ad form, and turns an AdInfoModel into either a lazy load request or a
 * show call. Both requestAd and show route through pickAbsBaseAd, which maps the model's adType,
 * plus renderType for interstitials, to an ad object from the subclass. The Observable from
 * requestAd initializes the plugin, wires the emitter as the ad's listener and starts loading only
 * once subscribed.
 */
package com.selnolix.componentbase.abs;

import android.text.TextUtils;

import com.selnolix.componentbase.model.AdInfoModel;
import com.selnolix.componentbase.model.AdRequestThrowable;
import com.selnolix.componentbase.model.AdType;
import com.selnolix.componentbase.model.ErrorCode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class AbsAlliancePlugin {
    /**
     * Empty by default; YlhPlugin's init returns early while it is empty, so it must be set before
     * the first request.
     */
    public String allianceAppId = "";
    /**
     * Volatile so a flag set during init on a worker thread is seen by later callers on other
     * threads.
     */
    public volatile boolean isInit = false;
    private String unionCode; //广告来源渠道

    public abstract void init();

    public abstract AbsBaseAd getSplashAd();

    public abstract AbsBaseAd getRewardVideoAd();

    public abstract AbsBaseAd getFullScreenVideoAd();

    public abstract AbsBaseAd getBannerAd();

    public abstract AbsBaseAd getInteractionAd();

    public abstract AbsBaseAd getInteractionSelfRenderAd();

    //信息流
    public abstract AbsBaseAd getNativeTemplateAd();

    //自渲染
    public abstract AbsBaseAd getSelfRenderAd();

    //Draw扩展视频包
    public abstract AbsBaseAd getDrawAd();

    //浮标扩展
    public abstract AbsBaseAd getBuoyAd();

    public void setAllianceAppId(String allianceAppId) {
        this.allianceAppId = allianceAppId;
    }

    public void setUnionCode(String unionCode) {
        this.unionCode = unionCode;
    }

    public String unionCode() {
        return unionCode;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    /**
     * Tests type against each AdType constant in turn and calls the matching factory; a type
     * matching none of them yields null. Example: INTERACTION with renderType "2" picks
     * getInteractionSelfRenderAd, which YlhPlugin returns as null.
     */
    private AbsBaseAd pickAbsBaseAd(String type, String renderType) {
        AbsBaseAd baseAd = null;
        if (TextUtils.equals(AdType.SPLASH.adType, type)) {
            baseAd =getSplashAd();

        } else if (TextUtils.equals(AdType.BANNER.adType, type)) {
            baseAd =getBannerAd();
        } else if (TextUtils.equals(AdType.INTERACTION.adType, type)) {
            //渲染类型为"2"时使用自渲染插屏
            baseAd = TextUtils.equals("2", renderType) ? getInteractionSelfRenderAd() : getInteractionAd();
        } else if (TextUtils.equals(AdType.FULL_SCREEN_VIDEO.adType, type)) {
            baseAd =getFullScreenVideoAd();
        } else if (TextUtils.equals(AdType.REWARD_VIDEO.adType, type)) {
            baseAd =getRewardVideoAd();
        } else if (TextUtils.equals(AdType.NATIVE_TEMPLATE.adType, type)) {
            baseAd =getNativeTemplateAd();
        } else if (TextUtils.equals(AdType.SELF_RENDER.adType, type)) {
            baseAd =getSelfRenderAd();
        } else if (TextUtils.equals(AdType.BUOY.adType, type)) {
            baseAd =getBuoyAd();
        } else if (TextUtils.equals(AdType.DRAW.adType, type)) {
            baseAd =getDrawAd();
        }
        return baseAd;
    }


    /**
     * A null model or empty adPositionId gives AD_REQUEST_PARAMS_EXCEPTION, and an unsupported
     * type gives BUSINESS_AD_NO_AD_TYPE, both as error Observables; init is called on the
     * absAlliancePlugin argument, not on this.
     */
    public Observable<AdInfoModel> requestAd(AbsAlliancePlugin absAlliancePlugin, AdInfoModel adInfoModel, boolean isMainThread) {

        try {

            if (null != adInfoModel && !TextUtils.isEmpty(adInfoModel.adPositionId)) {
                AbsBaseAd baseAd = pickAbsBaseAd(adInfoModel.adType, adInfoModel.renderType);
                if (null != baseAd) {
                    // Nothing below runs until subscription, and then it runs on the main thread
                    // or an io thread per isMainThread; if the ad does not emit within
                    // requestSourceTimeOut milliseconds, the stream fails with a timeout.
                    return Observable.<AdInfoModel>create(emitter -> {
                        //确认父容器是否初始化，有的条件下没有初始化容器

                            absAlliancePlugin.init();
                        baseAd.setAdInfoModel(adInfoModel);
                        baseAd.setIRequestAdListener(emitter);
                        baseAd.requestAd();
                    }).timeout(adInfoModel.requestSourceTimeOut, TimeUnit.MILLISECONDS)
                            .subscribeOn(isMainThread ? AndroidSchedulers.mainThread() : Schedulers.io());


                } else {
                    ErrorCode errorCode = ErrorCode.BUSINESS_AD_NO_AD_TYPE;
                    return Observable.error(new AdRequestThrowable(adInfoModel, errorCode.errorCode, errorCode.errorMsg));
                }
            } else {
                ErrorCode errorCode = ErrorCode.AD_REQUEST_PARAMS_EXCEPTION;
                return Observable.error(new AdRequestThrowable(adInfoModel, errorCode.errorCode, errorCode.errorMsg));
            }
        } catch (Exception e) {
            // Any exception while building the request, for example from a factory, is reported as
            // no-ad-type rather than as a parameter error.
            ErrorCode errorCode = ErrorCode.BUSINESS_AD_NO_AD_TYPE;
            return Observable.error(new AdRequestThrowable(adInfoModel, errorCode.errorCode, errorCode.errorMsg));
        }
    }


    /**
     * A null model returns silently; other failures are caught and dropped, so callers get no
     * error signal from show.
     */
    public void show(AdInfoModel adInfoModel, AbsAdBusinessCallback callback) {
        if (adInfoModel == null) {
            return;
        }

        try {
            AbsBaseAd baseAd = pickAbsBaseAd(adInfoModel.adType, adInfoModel.renderType);
            if (baseAd != null) {
                try {
                    if (null != adInfoModel.adEvent) {
                        adInfoModel.adEvent.setExtraInfo(adInfoModel, callback);
                    }
                    baseAd.setExtraInfo(adInfoModel, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when attaching the extra info threw, since that failure is only
                // printed.
                baseAd.showAd();
            }
            //针对闪屏初始化回调处理
            if (TextUtils.equals(AdType.SPLASH.adType, adInfoModel.adType)) {
            } else {
                callback.onAdLoaded(adInfoModel);
            }
        } catch (Exception e) {

        }
    }
}
