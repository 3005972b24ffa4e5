package com.selnolix.adx.core.ad.listener.splash;

import android.view.ViewGroup;

import com.selnolix.adx.core.ad.listener.IAd;

/**
 * 开屏广告接口，媒体展示广告使用
 */
public interface ISplashAd extends IAd {
    /**
     * 展示广告
     *
     * @param container 广告容器
     */
    void showAd(ViewGroup container);
}
