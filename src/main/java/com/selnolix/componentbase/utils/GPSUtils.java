/*
 * Reads cached fixes only and never requests a new one. With coarse permission granted, it walks
 * every enabled provider and keeps the fix with the latest time, returning null when none has a
 * fix.
 */
package com.selnolix.componentbase.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position, newest of its providers; null without the permission or a fix.
 */
public class GPSUtils {

    private final Context context;

    public GPSUtils(Context context) {
        this.context = context;
    }

    public Location getLocation() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                // The newest fix wins whatever its provider, so a recent network fix beats an
                // older GPS fix.
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            }
        } catch (SecurityException ignored) {
        }
        return best;
    }
}
