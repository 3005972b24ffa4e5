/*
 * Delegate for SplashAdLoader that only supplies an AdSplashView. Its loadAd does nothing, so
 * material loading happens when the view is bound to ad data.
 */
package com.selnolix.adx.core.ad.splash;

import androidx.annotation.NonNull;

import com.selnolix.adx.core.adview.view.AdSplashView;
import com.selnolix.adx.loader.IBaseView;
import com.selnolix.adx.loader.SdkLoader;

/**
 * 开屏广告加载代理，提供开屏广告视图
 */
public class SplashBeforeAdLoader extends SdkLoader<SplashAdLoader> {

    public SplashBeforeAdLoader(@NonNull SplashAdLoader loader) {
        super(loader);
    }

    @Override
    public void loadAd() {

    }

    @Override
    public IBaseView loadView() {
        return new AdSplashView(getContext());
    }
}
