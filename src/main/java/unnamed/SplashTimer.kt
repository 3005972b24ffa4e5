/*
 * Adds up on-screen time for the cold and the hot splash separately. Each resume stamps the
 * monotonic clock, and each pause adds the span to a running total and hands it to StateStore,
 * which writes it only on its next flush.
 */
package unnamed

import android.os.SystemClock

/**
 * How long the cold and the hot splash were on screen, summed over their resumes, kept in
 * [StateStore] as cold_splash_ms / hot_splash_ms.
 */
object SplashTimer {
    private var coldResumedAt = 0L
    private var hotResumedAt = 0L
    private var coldMs = 0L
    private var hotMs = 0L

    fun onColdResume() {
        coldResumedAt = SystemClock.elapsedRealtime()
    }

    fun onColdPause() {
        // A zero stamp means no resume is open, so a pause without a resume, or a second pause,
        // adds nothing.
        if (coldResumedAt == 0L) return
        coldMs += SystemClock.elapsedRealtime() - coldResumedAt
        coldResumedAt = 0L
        StateStore.put("cold_splash_ms", coldMs.toInt())
    }

    fun onHotResume() {
        hotResumedAt = SystemClock.elapsedRealtime()
    }

    fun onHotPause() {
        if (hotResumedAt == 0L) return
        hotMs += SystemClock.elapsedRealtime() - hotResumedAt
        hotResumedAt = 0L
        StateStore.put("hot_splash_ms", hotMs.toInt())
    }
}
