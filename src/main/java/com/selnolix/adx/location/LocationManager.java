package com.selnolix.adx.location;

import android.content.Context;

/**
 * Lifecycle for periodic location. init must come before scheduling, and location() calls it
 * itself.
 */
public interface LocationManager {

    /**
     * Stops the periodic work. A later location() call starts it again.
     */
    public void destory();

    public void init(final Context context);

    public void location(final Context context);
}
