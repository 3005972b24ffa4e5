/*
 * Static helpers that write each message at verbose, debug, info or error level under the single
 * tag XNPlusSdk. The private constructor prevents instances.
 */
package unnamed;

import android.util.Log;

/** The statistics SDK's log. */
public final class Logger {
    private static final String TAG = "XNPlusSdk";

    private Logger() {
    }

    public static void log(String msg) {
        Log.v(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
