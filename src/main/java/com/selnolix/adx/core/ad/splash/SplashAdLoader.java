/*
 * Sets up the shared loader for splash impressions and supplies the splash-specific pieces it
 * needs. It provides a delegate that builds the splash view. It also binds ad data by wrapping the
 * media listener in SplashAdListenerAdapter, so tracking and interaction forwarding sit between
 * the view and the media.
 */
package com.selnolix.adx.core.ad.splash;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selnolix.adx.core.ad.listener.IAdLoadListener;
import com.selnolix.adx.core.ad.listener.splash.SplashAdListener;
import com.selnolix.adx.info.BSAdInfo;
import com.selnolix.adx.loader.AdLoader;
import com.selnolix.adx.loader.IBaseView;
import com.selnolix.adx.loader.IMidesLoader;
import com.selnolix.adx.opensdk.ImpType;

/**
 * 开屏广告请求类。
 */

public class SplashAdLoader extends AdLoader<SplashAdListener> {
    private static final String TAG = "SplashAdLoader";
    public static final String KEY_AUTO_SHOW = "KEY_AUTO_SHOW";

    public SplashAdLoader(@NonNull Context context, @NonNull String unitId, SplashAdListener listener) {
        super(context, unitId, ImpType.IMP_SPLASH, listener);
    }

    public SplashAdLoader(@NonNull Context context, @NonNull String unitId, SplashAdListener listener, int fetchDelay) {
        this(context, unitId, listener);
        // The delay is stored after the three-argument constructor has run and is exposed only
        // through getFetchDelay. With the shorter constructor it stays 0.
        this.fetchDelay = fetchDelay;
    }

    private int fetchDelay;

    public int getFetchDelay() {
        return fetchDelay;
    }

    @Override
    public void addDataToView(Context context, BSAdInfo info, IBaseView adView, IAdLoadListener listener) {
        adView.bindtoData(context, info, new SplashAdListenerAdapter(context, info, listener));
    }

    @NonNull
    @Override
    public IMidesLoader createDelegate(Context context, BSAdInfo info) {
        // A new delegate is built on each call from this loader alone; context and info are not
        // used.
        return new SplashBeforeAdLoader(this);
    }

}
