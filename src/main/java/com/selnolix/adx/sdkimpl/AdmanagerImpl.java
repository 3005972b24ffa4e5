/*
 * Both overloads return a new MiNativeImpl on every call; the Activity overload binds it to the
 * activity itself, not its application context.
 */
package com.selnolix.adx.sdkimpl;

import android.app.Activity;
import android.content.Context;

import com.selnolix.adx.opensdk.Admanager;
import com.selnolix.adx.opensdk.MiNative;

/**
 * The SDK's public entry (AdSdk.getAdManager()): hands out the loaders of one context.
 */
public class AdmanagerImpl implements Admanager {

    @Override
    public MiNative createAdNative(Activity activity) {
        return new MiNativeImpl(activity);
    }

    @Override
    public MiNative createAdNative(Context context) {
        return new MiNativeImpl(context);
    }
}
