/*
 * Static helpers for the platform services an ad click needs: building an APK install intent,
 * opening view or market links, checking connectivity, checking whether this app is in the
 * foreground, bringing its task forward and testing whether an intent resolves. No method holds
 * state, so they can be called in any order. Most swallow exceptions and report failure as false
 * or null rather than throwing.
 */
package com.selnolix.adx.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppUtils {

    public static Intent buildInstallApkIntent(Context context, File apkFile) {
        Intent installApkIntent = new Intent("android.intent.action.INSTALL_PACKAGE");
        Uri data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(context, context.getPackageName() + ".BisonFileProvider", apkFile);
            // The read grant lets the installer open the content URI. NEW_TASK lets callers start
            // the intent from a non-Activity context.
            installApkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // setFlags replaces any existing flags, which has no effect here because the intent is
            // new.
            installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            data = Uri.fromFile(apkFile);
        }
        installApkIntent.setDataAndType(data, "application/vnd.android.package-archive");
        return installApkIntent;
    }

    // Reads the first non-paused activity from ActivityThread's internal records via reflection.
    public static Activity getCurrentActivity() {
        // Returns null when any reflective lookup fails or when every record is paused. If several
        // records are unpaused, the map's iteration order decides which one is returned.
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            Iterator iter = activities.values().iterator();
            while(iter.hasNext()) {
                Object activityRecord = iter.next();
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                boolean paused = pausedField.getBoolean(activityRecord);
                if(!paused) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch(Exception e) {
        }
        return null;
    }

    public static boolean goToMarket(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo returns null in
     * that case.
     */
    public static boolean isInternetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Returns true only if a running process with IMPORTANCE_FOREGROUND has the same name as this
     * application's process. A null context, a null process list or any other exception yields
     * false.
     */
    public static synchronized boolean isRunningForeground(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            Iterator<ActivityManager.RunningAppProcessInfo> iter = list.iterator();
            while (iter.hasNext()) {
                ActivityManager.RunningAppProcessInfo appProcess = iter.next();
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    if (appProcess.processName.equals(context.getApplicationInfo().processName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Checks by package name rather than by process name. Returns false as soon as a process with
     * that name is foreground, and true when the list has no such foreground entry. Also returns
     * false when the list itself is null.
     */
    public static boolean isSelfBackground(Context context) {
        String packageName = context.getPackageName();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> iter = appProcesses.iterator();
            while (iter.hasNext()) {
                ActivityManager.RunningAppProcessInfo appProcess = iter.next();
                if (appProcess.processName.equals(packageName)) {
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Matches the active network's type name against "WIFI" case-insensitively, so a connected
     * mobile network gives false.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getTypeName().equalsIgnoreCase("WIFI");
    }

    /**
     * Scans up to 100 running tasks and asks for the first one whose top activity belongs to this
     * package to be moved to the front, then stops. A null top activity or a refused call throws
     * inside the try, and the method then silently does nothing.
     */
    public static synchronized void moveToFront(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
            Iterator<ActivityManager.RunningTaskInfo> iter = list.iterator();
            while (iter.hasNext()) {
                ActivityManager.RunningTaskInfo task = iter.next();
                if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                    am.moveTaskToFront(task.id, 0);
                    am.moveTaskToFront(task.id, 0);
                    am.moveTaskToFront(task.id, 0);
                    am.moveTaskToFront(task.id, 0);
                    return;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true when at least one activity matches the intent. MATCH_DEFAULT_ONLY counts only
     * activities that declare CATEGORY_DEFAULT.
     */
    public static boolean isInstall(Context context, Intent intent) {
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            return true;
        }
        return false;
    }
}
