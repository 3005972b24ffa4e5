/*
 * Contract for getting a native-ad loader from an Activity or any Context.
 */
package com.selnolix.adx.opensdk;

import android.app.Activity;
import android.content.Context;

public interface Admanager {

    /**
     * 取得页面广告
     * @return 广告实例
     */
    MiNative createAdNative(Activity activity);

    MiNative createAdNative(Context context);
}
