package com.qq.e.ads.interstitial2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT (YLH) ad network SDK, com.qq.e: a plain stand-in with the members this app calls.
 * Interstitial and full-screen video: it has no ad, every load ends in onNoAD.
 */
public class UnifiedInterstitialAD {

    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Context context, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(AdError.noFill()));
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    /**
     * Does nothing here; GDT's show displays the loaded interstitial.
     */
    public void show() {
    }

    public void showFullScreenAD(Context context) {
    }
}
