package com.selnolix.adx.location;

import android.content.Context;

/**
 * Holds one LocationImpl shared by every caller for the life of the process.
 */
public class LocationFactory {
    private static final LocationManager locationManager = new LocationImpl();

    private LocationFactory() {
    }

    /**
     * Returns the shared instance; same as getInstance(context, false).
     */
    public static LocationManager getInstance(Context context) {
        return getInstance(context, false);
    }

    /**
     * Always returns the same instance. Neither context nor force changes the result.
     */
    public static LocationManager getInstance(Context context, boolean force) {
        return locationManager;
    }
}
