/*
 * Hands out one Admanager created when the class loads; both overloads return that same object and
 * ignore their context and isLocal arguments.
 */
package com.selnolix.adx.opensdk;

import android.content.Context;

import com.selnolix.adx.sdkimpl.AdmanagerImpl;

public class ManagerFactory {
    private static final Admanager admanager;

    static {
        admanager = new AdmanagerImpl();
    }

    private ManagerFactory() {
    }

    public static Admanager getInstance(Context context) {
        return getInstance(context, false);
    }

    public static Admanager getInstance(Context context, boolean isLocal) {
        return admanager;
    }
}
