/*
 * Gives platforms an empty default init that subclasses may override.
 */
package com.selnolix.adx.core;

import android.content.Context;

public abstract class BasePlatform implements IMidesPlatform {

    @Override
    public void init(Context context, String appId, String uuid) {
    }
}
