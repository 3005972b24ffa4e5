/*
 * Network details read from WifiManager, falling back to an empty string or null when the service
 * or its data is missing, rather than throwing.
 */
package com.selnolix.adx.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

public class AddressUtils {

    /** The Wi-Fi MAC the system reports (a fixed placeholder on newer Android). */
    public static String getMac(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // wm is null-checked because getSystemService can return null.
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        return info == null ? "" : info.getMacAddress();
    }

    /** The last Wi-Fi scan, or null without the location permission. */
    public static List<ScanResult> getWifiList(Context context) {
        // Context.checkSelfPermission needs API 23; without fine location the scan results are not
        // read at all.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getScanResults();
    }
}
