package com.selnolix.adx.loader;

import com.selnolix.adx.core.nativ.listener.InteractionListener;

/**
 * 开屏广告相关回调
 */
public interface SplashInteractionListener extends InteractionListener {

    /**
     * 关闭广告
     */
    void onAdClosed();

    /**
     * 展示广告
     */
    void onAdExposure();


    /**
     * 跳过广告
     */
    void onAdSkip();


}
