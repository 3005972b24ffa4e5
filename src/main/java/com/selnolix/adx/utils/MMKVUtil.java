/*
 * Keeps string values in the private SharedPreferences file adx_sdk. init must run first: before
 * it, reads return the default and writes are dropped.
 */
package com.selnolix.adx.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's small key-value cache (config app id, uuid, oaid), kept in SharedPreferences.
 */
public class MMKVUtil {

    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("adx_sdk", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return prefs == null ? def : prefs.getString(key, def);
    }

    public static void saveString(String key, String value) {
        // apply saves in the background, so the call returns before the file is written.
        if (prefs != null) prefs.edit().putString(key, value).apply();
    }
}
