/*
 * The new-task flag is added only on the application-context path, because a start from outside an
 * activity needs it; a start through the current activity keeps the intent's own flags.
 */
package com.selnolix.adx.utils;

import android.app.Activity;
import android.content.Intent;

import com.selnolix.adx.opensdk.AdSdk;

/**
 * Starts an activity from the background: through the current activity when there is one, else
 * from the application context as a new task.
 */
public class ActivityUtil {

    public static void startActivity(Intent intent) {
        Activity current = AppUtils.getCurrentActivity();
        if (current != null) {
            current.startActivity(intent);
        } else {
            AdSdk.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
