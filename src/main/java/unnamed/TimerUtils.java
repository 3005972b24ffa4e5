/*
 * Keeps a start time per name on the monotonic clock, unaffected by changes to the wall clock.
 * Both methods lock on the class, so threads see one consistent map, and a repeated start resets
 * that name.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/** Named timers: elapsed gives the milliseconds since the last start of that name, 0 if none. */
public final class TimerUtils {
    private static final Map<String, Long> STARTS = new HashMap<>();

    private TimerUtils() {
    }

    public static synchronized void start(String key) {
        STARTS.put(key, SystemClock.elapsedRealtime());
    }

    public static synchronized long elapsed(String key) {
        Long start = STARTS.get(key);
        return start == null ? 0 : SystemClock.elapsedRealtime() - start;
    }
}
