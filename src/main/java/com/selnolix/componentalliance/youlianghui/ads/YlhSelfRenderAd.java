/*
 * Requests one self-render ad and builds its view at once. The first item's title and description
 * go into a TextView inside a NativeAdContainer, and the item is bound to that container with the
 * text as its clickable view. The container becomes the model's view and this instance goes into
 * cacheObject. showAd only hands this instance the callback, so exposure and click reach the
 * business.
 */
package com.selnolix.componentalliance.youlianghui.ads;

import android.view.View;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.selnolix.componentbase.abs.AbsBaseAd;
import com.selnolix.componentbase.utils.ContextUtils;

import java.util.Collections;
import java.util.List;

/**
 * GDT self-render ad: its title and text drawn in a native-ad container, the model's view.
 */
public class YlhSelfRenderAd extends AbsBaseAd implements NativeADUnifiedListener, NativeADEventListener {

    @Override
    public void requestAd() {
        // loadData(1) asks for a single ad, and only the first item of the result is used.
        new NativeUnifiedAD(ContextUtils.getContext(), adInfoModel.adPositionId, this).loadData(1);
    }

    @Override
    public void showAd() {
        ((YlhSelfRenderAd) adInfoModel.cacheObject).callback = callback;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        // A null or empty list becomes a no-fill error, so it fails the request like any network
        // error.
        if (ads == null || ads.isEmpty()) {
            onNoAD(AdError.noFill());
            return;
        }
        NativeUnifiedADData data = ads.get(0);
        NativeAdContainer container = new NativeAdContainer(ContextUtils.getContext());
        TextView text = new TextView(ContextUtils.getContext());
        text.setText(data.getTitle() + "\n" + data.getDesc());
        container.addView(text);
        data.setNativeAdEventListener(this);
        // Binding makes the SDK track exposure and clicks on the given view. This instance was
        // registered as the event listener just before, so those events come back here.
        data.bindAdToView(ContextUtils.getContext(), container, Collections.<View>singletonList(text));
        adInfoModel.view = container;
        adInfoModel.cacheObject = this;
        onLoadSuccess();
    }

    @Override
    public void onNoAD(AdError error) {
        onLoadError(String.valueOf(error.getErrorCode()), error.getErrorMsg());
    }

    @Override
    public void onADExposed() {
        if (callback != null) callback.onAdExposure(adInfoModel);
    }

    @Override
    public void onADClicked() {
        if (callback != null) callback.onAdClick(adInfoModel);
    }
}
