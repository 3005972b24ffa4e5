/*
 * Sits between an ad and the caller's callback: each event is first passed to super, logged
 * through TraceAdLogger, and then forwarded to the wrapped callback, mostly on the main thread via
 * ActionUtils.switchMain. Per-instance flags limit repeats, so clicks are logged once but
 * forwarded every time, exposure is logged and forwarded once, and a splash close is forwarded
 * once unless the model sets fetchSplashAdOnly. One instance therefore tracks a single ad showing.
 */
package com.selnolix.componentbase.business.abs;

import android.text.TextUtils;

import com.selnolix.componentbase.abs.AbsAdBusinessCallback;
import com.selnolix.componentbase.model.AdInfoModel;
import com.selnolix.componentbase.model.AdType;
import com.selnolix.componentbase.utils.ActionUtils;
import com.selnolix.componentbase.widget.logviewer.TraceAdLogger;

/**
 * 广告数据获取从外部传入的外部回调监听转换为类内部监听
 */
public class MiddleLogicLayerCallBack extends AbsAdBusinessCallback {

    private AbsAdBusinessCallback mAbsAdCallBack;
    //作用是针对闪屏类型
    private boolean isSplashClosed;

    /**
     * Public so other code can read whether exposure already fired; once true, later exposures are
     * neither logged nor forwarded.
     */
    public boolean isShowed = false;
    private boolean isClicked = false;

    public MiddleLogicLayerCallBack(AbsAdBusinessCallback callback) {
        mAbsAdCallBack = callback;
    }

    @Override
    public void onAdClick(AdInfoModel adInfoModel) {
        super.onAdClick(adInfoModel);
        //点击日志只记录一次
        if (!isClicked) {
            TraceAdLogger.log("广告点击事件", adInfoModel);
            isClicked = true;
        }
        // Forwarded on every click, only the log line is limited to once.
        ActionUtils.switchMain(() -> mAbsAdCallBack.onAdClick(adInfoModel));
        boolean isOperationPosition = adInfoModel.isOperationPosition;
    }

    @Override
    public void onAdClose(AdInfoModel adInfoModel) {
        //防止出现空指针,进行异常处理
        try {
            TraceAdLogger.log("广告关闭事件", adInfoModel);
            super.onAdClose(adInfoModel);
            boolean isOperationPosition = adInfoModel.isOperationPosition;
            // Splash closes are limited to one forward, unless only the splash ad is being
            // fetched, in which case every close is forwarded.
            if (TextUtils.equals(AdType.SPLASH.adType, adInfoModel.adType)) {
                if (!adInfoModel.fetchSplashAdOnly) {
                    //闪屏关闭回调只转发一次
                    if (!isSplashClosed) {
                        ActionUtils.switchMain(() -> mAbsAdCallBack.onAdClose(adInfoModel));
                        isSplashClosed = true;
                    }

                } else {
                    ActionUtils.switchMain(() -> mAbsAdCallBack.onAdClose(adInfoModel));
                }
            } else {
                // For models matching an existing container style, only the container is closed
                // and the caller gets no onAdClose.
                if (ActionUtils.isExistStyle(adInfoModel)) {
                    adInfoModel.onlyCloseExistAdContainer(() -> {
                    });

                } else {
                    ActionUtils.switchMain(() -> mAbsAdCallBack.onAdClose(adInfoModel));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAdExposure(AdInfoModel adInfoModel) {
        super.onAdExposure(adInfoModel);
        if (!isShowed) {
            TraceAdLogger.log("广告曝光事件", adInfoModel);
            isShowed = true;
            ActionUtils.switchMain(() -> mAbsAdCallBack.onAdExposure(adInfoModel));
        }

    }

    @Override
    public void onAdLoadError(String code, String message) {
        super.onAdLoadError(code, message);
        // Null-checked here, unlike the click, close, exposure and video paths.
        if (null != mAbsAdCallBack) {
            ActionUtils.switchMain(() -> mAbsAdCallBack.onAdLoadError(code, message));
        }
    }

    @Override
    public void onAdLoaded(AdInfoModel adInfoModel) {
        super.onAdLoaded(adInfoModel);
        if (null != mAbsAdCallBack) {
            // Called directly rather than through switchMain, so the caller sees it on whatever
            // thread delivered the load, for example from show.
            mAbsAdCallBack.onAdLoaded(adInfoModel);
        }
    }

    @Override
    public void onAdVideoComplete(AdInfoModel adInfoModel) {
        super.onAdVideoComplete(adInfoModel);
        TraceAdLogger.log("广告激励事件", adInfoModel);
        String adType = adInfoModel.adType;
        if (!adInfoModel.isOperationPosition) {
            TextUtils.equals(AdType.REWARD_VIDEO.adType, adType);
        }
        // Forwarded on every completion, with no once-only flag.
        ActionUtils.switchMain(() -> mAbsAdCallBack.onAdVideoComplete(adInfoModel));
    }

    @Override
    public void onRewardVideoCached(AdInfoModel adInfoModel) {
        super.onRewardVideoCached(adInfoModel);
        ActionUtils.switchMain(() -> mAbsAdCallBack.onRewardVideoCached(adInfoModel));
    }
}
