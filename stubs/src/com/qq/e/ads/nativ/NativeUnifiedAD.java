package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT (YLH) ad network SDK, com.qq.e: a plain stand-in with the members this app calls.
 * It has no ad: every load ends in onNoAD.
 */
public class NativeUnifiedAD {

    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    /**
     * The count is ignored here, where the SDK asks for up to that many ads.
     */
    public void loadData(int count) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(AdError.noFill()));
    }
}
