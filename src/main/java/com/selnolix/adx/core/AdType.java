package com.selnolix.adx.core;

/**
 * Each type carries a fixed numeric code, not its ordinal, so reordering constants must keep the
 * codes.
 */
public enum AdType {
    // 信息流
    FEED(1),
    // 开屏
    SPLASH(4),
    // 插屏
    INTERSTITIAL(5),
    // 贴片
    PASTER(6),
    // 激励
    REWARD(7),
    //全屏视频广告激励
    FULL_SCREEN_VIDEO(9);


    private final int value;

    AdType(int value) {
        this.value = value;
    }
}
