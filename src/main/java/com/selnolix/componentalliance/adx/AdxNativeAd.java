/*
 * Loads one ADX native ad for the model's ad position and fills the app's own layout with its
 * title, text and first image. The view and the ad data are stored in the model. showAd later
 * binds that stored ad to the layout's body and turns exposure, click and close into callbacks.
 * requestAd must have succeeded before showAd runs.
 */
package com.selnolix.componentalliance.adx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnolix.adx.R;
import com.selnolix.adx.core.nativ.listener.NativeAdInteractionListener;
import com.selnolix.adx.data.NativeAdData;
import com.selnolix.adx.listener.NativeAdListener;
import com.selnolix.adx.opensdk.AdSdk;
import com.selnolix.adx.opensdk.AdSlot;
import com.selnolix.adx.opensdk.GlideUtil;
import com.selnolix.componentbase.abs.AbsBaseAd;
import com.selnolix.componentbase.utils.ContextUtils;

import java.util.Collections;
import java.util.List;

/**
 * ADX native ad drawn by the app (image, title, text, "广告" badge, close): the model's view for an
 * insert dialog or a feed row. Once shown, its exposure, click and close reach the callback.
 */
public class AdxNativeAd extends AbsBaseAd implements NativeAdListener {

    @Override
    public void requestAd() {
        AdSdk.getAdManager().createAdNative(ContextUtils.getContext())
                .loadNativeAd(new AdSlot.Builder().setAdId(adInfoModel.adPositionId).build(), this);
    }

    @Override
    public void onAdLoaded(List<NativeAdData> list) {
        // A null or empty result goes to onLoadError with code null, and any ads after the first
        // are ignored.
        if (list == null || list.isEmpty()) {
            onLoadError("null", "no ad");
            return;
        }
        NativeAdData data = list.get(0);
        Context context = ContextUtils.getContext();
        // Inflated without a parent, so the layout root's own size attributes are ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.ad_native_view, null);
        ((TextView) view.findViewById(R.id.ad_native_title)).setText(data.getTitle());
        ((TextView) view.findViewById(R.id.ad_native_desc)).setText(data.getDesc());
        String[] images = data.getImgUrls();
        // With no image URL, the image view keeps whatever the layout gives it.
        if (images != null && images.length > 0) {
            GlideUtil.displayImg(images[0], view.findViewById(R.id.ad_native_image));
        }
        adInfoModel.view = view;
        adInfoModel.cacheObject = data;
        // Success is reported last, so the model already holds the view and data.
        onLoadSuccess();
    }

    @Override
    public void onAdError(String code, String msg) {
        onLoadError(code, msg);
    }

    @Override
    public void showAd() {
        NativeAdData data = (NativeAdData) adInfoModel.cacheObject;
        ViewGroup body = adInfoModel.view.findViewById(R.id.ad_native_body);
        adInfoModel.view.findViewById(R.id.ad_native_close).setOnClickListener(v -> callback.onAdClose(adInfoModel));
        // The body is the only view registered for clicks. The close button and the ad's own close
        // both report onAdClose.
        data.bindAdToView(body.getContext(), body, Collections.<View>singletonList(body), new NativeAdInteractionListener() {
            @Override
            public void onAdClicked() {
                callback.onAdClick(adInfoModel);
            }

            @Override
            public void onAdExposure() {
                callback.onAdExposure(adInfoModel);
            }

            @Override
            public void onAdClosed() {
                callback.onAdClose(adInfoModel);
            }
        });
    }
}
