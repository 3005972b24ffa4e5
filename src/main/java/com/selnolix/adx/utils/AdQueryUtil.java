/*
 * queryAdPkg reads every installed package through the package manager and replaces the shared
 * installed list in one synchronized step.
 */
package com.selnolix.adx.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.selnolix.adx.info.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the installed apps (name, package, version) once the SDK starts. The list is kept here; the
 * server call that would take it is not part of the get_ad protocol.
 */
public class AdQueryUtil {

    /**
     * Static and shared by every instance; queryAdPkg changes it only while holding its lock.
     */
    public static final List<AppInfo> installed = new ArrayList<>();

    public void queryAdPkg(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            List<AppInfo> found = new ArrayList<>();
            for (PackageInfo p : pm.getInstalledPackages(0)) {
                // A package without application info gets an empty name.
                String name = p.applicationInfo == null ? "" : String.valueOf(p.applicationInfo.loadLabel(pm));
                found.add(new AppInfo(name, p.packageName, p.versionName));
            }
            // The list is built outside the lock and swapped in at once, so a failure inside the
            // loop leaves the previous list whole.
            synchronized (installed) {
                installed.clear();
                installed.addAll(found);
            }
        } catch (Exception e) {
            LogUtil.e("AdQueryUtil", "queryAdPkg", e);
        }
    }
}
