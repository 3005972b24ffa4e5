/*
 * Bridges splash view events to the media's load listener and to the loaded ad's interaction
 * listener, posting tracking events along the way. onAdLoaded must run first, because it stores
 * the ad whose interaction listener later receives the click, close, exposure and skip callbacks.
 * Load success and failure are posted to the response URLs before they reach the wrapped listener,
 * and the first exposure is posted to the monitor URLs. Tick and time-over events are ignored.
 */
package com.selnolix.adx.core.ad.splash;

import android.content.Context;

import com.selnolix.adx.core.ad.listener.IAdLoadListener;
import com.selnolix.adx.core.ad.listener.splash.ISplashAd;
import com.selnolix.adx.info.BSAdInfo;
import com.selnolix.adx.loader.SplashInteractionListener;
import com.selnolix.adx.model.EventConstants;
import com.selnolix.adx.splash.SplashAdapterAdListener;
import com.selnolix.adx.utils.EventHandleUtil;
import com.selnolix.adx.utils.LogUtil;

public class SplashAdListenerAdapter implements SplashAdapterAdListener {
    private static final String TAG = "SplashAdListenerAdapter";
    private IAdLoadListener splashAdListener;
    private ISplashAd iSplashAd;
    private BSAdInfo info;
    private Context context;
    /**
     * Set after the first exposure, so impression tracking and the exposure callback happen at
     * most once per adapter.
     */
    private boolean hasExposed;

    public SplashAdListenerAdapter(Context context, BSAdInfo adInfo, IAdLoadListener splashAdListener) {
        this.info = adInfo;
        this.splashAdListener = splashAdListener;
        this.context = context;
    }

    @Override
    public void onAdClicked() {
        if (iSplashAd.getInteractionListener() != null) {
            iSplashAd.getInteractionListener().onAdClicked();
        }

    }

    @Override
    public void onAdClosed() {
        // Close, exposure and skip require the ad's interaction listener to be a
        // SplashInteractionListener, the type that carries those callbacks.
        if (iSplashAd.getInteractionListener() != null) {
            ((SplashInteractionListener) iSplashAd.getInteractionListener()).onAdClosed();
        }
    }

    @Override
    public void onAdError(String errorCode, String errorMsg) {
        String[] responUrls = info.getResponUrl();
        LogUtil.d(TAG, "send onAdError");
        // Tracking runs before the null check, so the failure is posted even when no listener is
        // attached.
        EventHandleUtil.onCommonTrackLoad(context, responUrls, EventConstants.EVENT_LOAD_FAIL);
        if (splashAdListener != null) {
            splashAdListener.onAdError(errorCode, errorMsg);
        }
    }

    @Override
    public void onAdExposure() {
        if (!hasExposed) {
            String[] monitorUrls = info.getMonitorUrl();
            LogUtil.d(TAG, "send onADExposure");
            EventHandleUtil.onCommonTrackLoad(context, monitorUrls, EventConstants.EVENT_IMP);
            if (iSplashAd.getInteractionListener() != null) {
                ((SplashInteractionListener) iSplashAd.getInteractionListener()).onAdExposure();
            }
            hasExposed = true;
        }
    }

    @Override
    public void onAdSkip(ISplashAd ad) {
        LogUtil.d("SplashAdListenerAdapter===onAdSkip");
        if (iSplashAd.getInteractionListener() != null) {
            ((SplashInteractionListener) iSplashAd.getInteractionListener()).onAdSkip();
        }
    }

    @Override
    public void onAdTick(long millisUntilFinished) {

    }

    @Override
    public void onAdTimeOver(ISplashAd ad) {
    }

    @Override
    public void onAdLoaded(ISplashAd iSplashAd) {
        // Later interaction callbacks read this field, so they depend on a successful load having
        // run first.
        this.iSplashAd = iSplashAd;
        String[] responUrls = info.getResponUrl();
        LogUtil.d(TAG, "send onAdLoaded");
        EventHandleUtil.onCommonTrackLoad(context, responUrls, EventConstants.EVENT_LOAD_SUCCESS);
        if (splashAdListener != null) {
            splashAdListener.onAdLoaded(iSplashAd);
        }
    }
}
