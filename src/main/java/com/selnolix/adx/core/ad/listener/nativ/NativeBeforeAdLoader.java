/*
 * Runs one native ad load: it holds the slot prepared by NativeAdLoader and, on loadAd, passes it
 * to AdNative with a new NativeAdListenerAdapter wrapping the loader's listener and showDetail set
 * to true. loadView supplies no view.
 */
package com.selnolix.adx.core.ad.listener.nativ;

import androidx.annotation.NonNull;

import com.selnolix.adx.core.nativ.NativeAdSlot;
import com.selnolix.adx.loader.IBaseView;
import com.selnolix.adx.loader.SdkLoader;

public class NativeBeforeAdLoader extends SdkLoader<NativeAdLoader> {

    private NativeAdSlot adSlot;
    private AdNative adNative;

    public NativeBeforeAdLoader(@NonNull NativeAdLoader adLoader, NativeAdSlot adSlot) {
        super(adLoader);
        this.adSlot = adSlot;
        adNative = new AdNative(getContext());
    }

    @Override
    public void loadAd() {
        // A new adapter per call, so exposure tracking starts fresh with each load.
        adNative.loadNativeAd(adSlot, new NativeAdListenerAdapter(adLoader.getContext(), adLoader.getLoaderListener(), adSlot), true);
    }


    @Override
    public IBaseView loadView() {
        return null;
    }
}
