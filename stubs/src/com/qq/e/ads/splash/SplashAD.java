package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT (YLH) ad network SDK, com.qq.e: a plain stand-in with the members this app calls.
 * It has no ad: every fetch ends in onNoAD.
 */
public class SplashAD {

    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(AdError.noFill()));
    }

    /**
     * The body is empty, so nothing is shown here, while the SDK puts the fetched ad into the
     * container.
     */
    public void showAd(ViewGroup container) {
    }
}
