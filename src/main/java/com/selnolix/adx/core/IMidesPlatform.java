/*
 * Declares what a platform offers: setup with app id and uuid, id access, and supported ad types.
 */
package com.selnolix.adx.core;

import android.content.Context;

public interface IMidesPlatform {

    // 初始化
    void init(Context context, String appId, String uuid);

    // 设置appid
    void setAppId(String appId);

    // 当前平台支持的sdk广告类型
    AdType[] support();

    /**
     * 唯一标识
     */
    String getAppId();

    String getUUId();
}
