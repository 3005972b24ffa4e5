/*
 * Each load builds a new loader from the stored context and only the slot's ad id, then starts it.
 * No other slot field is read here, and results reach the listener through the loader.
 */
package com.selnolix.adx.sdkimpl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selnolix.adx.core.ad.listener.nativ.NativeAdLoader;
import com.selnolix.adx.core.ad.listener.splash.SplashAdListener;
import com.selnolix.adx.core.ad.splash.SplashAdLoader;
import com.selnolix.adx.listener.NativeAdListener;
import com.selnolix.adx.opensdk.AdSlot;
import com.selnolix.adx.opensdk.MiNative;

/**
 * Starts one get_ad request per call through the native or splash loader.
 */
public class MiNativeImpl implements MiNative {

    /**
     * The context given at creation, whether an Activity or not; every loader made here shares it.
     */
    private final Context context;

    public MiNativeImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadNativeAd(@NonNull AdSlot adSlot, @NonNull NativeAdListener adListener) {
        new NativeAdLoader(context, adSlot.getAdId(), adListener).loadAd();
    }

    @Override
    public void loadSplashAd(@NonNull AdSlot adSlot, @NonNull SplashAdListener adListener) {
        new SplashAdLoader(context, adSlot.getAdId(), adListener).loadAd();
    }
}
