package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the GDT (YLH) ad network SDK, com.qq.e: a plain stand-in with the members this app calls.
 * The container a native ad is bound into.
 */
public class NativeAdContainer extends FrameLayout {
    /**
     * With no AttributeSet constructor this container cannot be inflated from a layout file,
     * unlike the SDK's.
     */
    public NativeAdContainer(Context context) {
        super(context);
    }
}
