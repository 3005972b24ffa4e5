/*
 * Converts dp to pixels using the system density, rounded to nearest: 10 dp at density 2.75 gives
 * 28.
 */
package com.selnolix.componentbase.utils;

import android.content.res.Resources;

public class DeviceUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
