/*
 * Keeps one application context for classes that have none, such as the network ad loaders;
 * getContext returns null until setContext has run.
 */
package com.selnolix.componentbase.utils;

import android.content.Context;

/**
 * The application context of the ad layer, set by the app at init.
 */
public class ContextUtils {

    private static Context context;

    public static void setContext(Context context) {
        ContextUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
