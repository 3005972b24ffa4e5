/*
 * Public wrapper that passes the connectivity check straight to AppUtils.isInternetConnected.
 */
package com.selnolix.adx.opensdk;

import android.content.Context;

import com.selnolix.adx.utils.AppUtils;

public class NetWorkUtils {

    public static boolean isConnected(Context context) {
        return AppUtils.isInternetConnected(context);
    }
}
