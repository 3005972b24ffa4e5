/*
 * Runs a task on the main thread, at once if already there and otherwise posted to a shared
 * main-looper Handler; also tells whether a model is self-render or native template.
 */
package com.selnolix.componentbase.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selnolix.componentbase.model.AdInfoModel;
import com.selnolix.componentbase.model.AdType;

public class ActionUtils {

    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void switchMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // Posting means the task runs later, so code after switchMain cannot rely on it having
            // run.
            main.post(runnable);
        }
    }

    /** Ads that live in a container of the page (feed rows): their close only empties it. */
    public static boolean isExistStyle(AdInfoModel adInfoModel) {
        return TextUtils.equals(AdType.SELF_RENDER.adType, adInfoModel.adType)
                || TextUtils.equals(AdType.NATIVE_TEMPLATE.adType, adInfoModel.adType);
    }
}
