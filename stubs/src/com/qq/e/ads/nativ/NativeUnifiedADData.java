package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/**
 * Stand-in for the GDT (YLH) ad network SDK, com.qq.e: a plain stand-in with the members this app calls.
 */
public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getImgUrl();

    void bindAdToView(Context context, NativeAdContainer container, List<View> clickViews);

    void setNativeAdEventListener(NativeADEventListener listener);
}
