/*
 * A main-thread repeating timer around EventReporter.sendAll, shared as one instance. start marks
 * the SDK as started and sets a 15 s period. Each tick sends, then reposts itself with the current
 * period. stop clears the flag and sets the period to 0, which cancels the pending tick.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Starts the uploads (ToolsInit, once the user has agreed) and runs the timer that sends all stored
 * events every 15 s while there are any; updateTimer(0) closes it.
 */
public final class SdkStarter {
    public static final int PERIOD_SECONDS = 15;

    private static final SdkStarter INSTANCE = new SdkStarter();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    private int period;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            EventReporter.getInstance().sendAll();
            // period is read when the tick runs, so a changed period applies from the next repost.
            handler.postDelayed(this, period * 1000L);
        }
    };

    public static SdkStarter getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        started = true;
        updateTimer(PERIOD_SECONDS);
    }

    /** Back to the state before start, for a newly initialised SDK. */
    synchronized void stop() {
        started = false;
        updateTimer(0);
    }

    public synchronized boolean isStarted() {
        return started;
    }

    /** seconds > 0 runs the timer at that period (kept if already so), 0 stops it. */
    public synchronized void updateTimer(int seconds) {
        // Asking for the current period does nothing. A second start at 15 s neither reposts nor
        // delays the pending tick.
        if (seconds == period) {
            return;
        }
        handler.removeCallbacks(tick);
        period = seconds;
        // Any value of 0 or below only clears the pending tick and records the new period.
        if (seconds > 0) {
            // The first send comes one full period after this call, e.g. 15,000 ms after start,
            // not immediately.
            handler.postDelayed(tick, seconds * 1000L);
        }
    }
}
