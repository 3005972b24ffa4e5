/*
 * Logs SDK messages through android.util.Log. Debug, info and warning lines pass only while the
 * SDK config has debug on; error lines, with or without a Throwable, are always written.
 */
package com.selnolix.adx.utils;

import android.util.Log;

import com.selnolix.adx.opensdk.AdSdk;

/**
 * SDK log, written only while the config enables debug.
 */
public class LogUtil {

    private static final String TAG = "AdxSdk";

    /**
     * Any Throwable from reading the config counts as debug off, so a log call never throws from
     * here.
     */
    private static boolean enabled() {
        try {
            return AdSdk.adConfig().enableDebug();
        } catch (Throwable e) {
            return false;
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null" before it reaches Log.
        if (enabled()) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (enabled()) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (enabled()) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
