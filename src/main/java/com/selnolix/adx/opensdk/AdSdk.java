/*
 * Static entry point that keeps the app's configuration, context and device identifiers once
 * init() has run, and hands out the shared ad manager. init() sets up MMKV storage, starts the
 * core platform, caches appId and uuId, and begins a location lookup. getOaid() and getUUId() fall
 * back to the cached MMKV values when their fields are empty.
 */
package com.selnolix.adx.opensdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selnolix.adx.core.AdCore;
import com.selnolix.adx.info.AdErrorCode;
import com.selnolix.adx.location.LocationFactory;
import com.selnolix.adx.utils.LogUtil;
import com.selnolix.adx.utils.MMKVUtil;

public class AdSdk {

    private static final String TAG = "AdSdk";

    /**
     * A volatile flag plus a synchronized init means the first successful call wins; later calls,
     * even with another config, change nothing.
     */
    private static volatile boolean isInit;
    private static AdConfig adConfig;
    private static Context context;
    private static String oaid;
    private static String uuId;

    public static AdConfig adConfig() {
        AdConfig config = adConfig;
        if (null == config) {
            // 未初始化时用缓存的配置临时构建，不保存
            String appId = MMKVUtil.getString("configAppId", "");
            String uuId = MMKVUtil.getString("configUUID", "");
            config = new AdConfig.Builder().appId(appId).uuId(uuId).isTest(true).enableDebug(true).build();
        }
        return config;
    }

    public static String getOaid() {
        if (TextUtils.isEmpty(oaid)) {
            oaid = MMKVUtil.getString("oaid", "");
        }
        return oaid;
    }

    public static String getUUId() {
        if (TextUtils.isEmpty(uuId)) {
            uuId = MMKVUtil.getString("configUUID", "");
        }
        return uuId;
    }

    /**
     * If any step throws, the error is logged and isInit stays false, so a later call starts over.
     * Keeping the application context means this static field never holds on to an Activity.
     */
    public static synchronized void init(Context context, @NonNull AdConfig config) {
        try {
            if(!isInit){
                AdSdk.context = context.getApplicationContext();
                adConfig = config;
                MMKVUtil.init(context.getApplicationContext());
                AdCore.getMidesPlatform().init(null, adConfig.appId(), adConfig.uuId());
                // adConfig was assigned above, so adConfig() returns the caller's config here, not
                // a temporary one.
                MMKVUtil.saveString("configAppId", adConfig().appId());
                MMKVUtil.saveString("configUUID", adConfig().uuId());
                if (adConfig.enableOaid()) {
                    initOaid();
                }
                location();
                isInit = true;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "示例SDK INIT ERROR" + AdErrorCode.AD_UNION_INIT_FAILED_OR_NOT_FINISH.getErrorCode());
        }
    }


    private static void initOaid() {
        // Below Android 9 (API 28) the cached OAID is not read here, but getOaid() still reads it
        // lazily.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            oaid = MMKVUtil.getString("oaid", "");
            LogUtil.d(TAG, "Read oaid from cache, oaid=" + oaid);
        } catch (Throwable e) {
            LogUtil.d(TAG, "Read oaid from cache failed");
            e.printStackTrace();
        }
    }

    /**
     * 设置 OAID 或 UUID，非空时写入缓存
     */
    public static void setConfigMessage(String oaid, String uuId) {
        // Before init, adConfig is null: the exception is caught and logged, and neither value is
        // stored. The OAID is kept only when enableOaid is true, the UUID in either case.
        try {
            if (adConfig.enableOaid() && !TextUtils.isEmpty(oaid)) {
                AdSdk.oaid = oaid;
                MMKVUtil.saveString("oaid", oaid);
            }
            if (!TextUtils.isEmpty(uuId)) {
                AdSdk.uuId = uuId;
                MMKVUtil.saveString("configUUID", uuId);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "oaid INIT ERROR");
        }
    }

    public static Admanager getAdManager() {
        return ManagerFactory.getInstance(context);
    }

    public static Context getContext() {
        return context;
    }

    private static void location() {
        new Thread(() -> LocationFactory.getInstance(context).location(context)).start();
    }


}
