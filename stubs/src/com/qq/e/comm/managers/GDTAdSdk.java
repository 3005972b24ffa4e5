package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Stand-in for the GDT (YLH) ad network SDK, com.qq.e: a plain stand-in with the members this app calls.
 * Init only records the app id.
 */
public class GDTAdSdk {

    private static String appId;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }
}
