/*
 * Keeps one timestamp in LocalPrefs. unlock stores the current time, and isLocked treats the lock
 * as open for 24 hours after it.
 */
package unnamed

/**
 * The lock on the later days of the 45-day forecast, one state for every name it goes by
 * ([ContentLock], [AdLockHelper], AdManager.isVideoUnlocked): a reward video watched to its end
 * unlocks it for a day, stored under the video's position id.
 */
object LockState {

    private const val KEY = "yixinnew_weather_yixinnew_video"
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private const val UNLOCK_MS = 24 * 60 * 60 * 1000L

    fun isLocked(): Boolean {
        val age = System.currentTimeMillis() - LocalPrefs.getLong(KEY, 0L)
        // With nothing stored, the age is the whole epoch time, so the forecast is locked. A
        // stored time in the future, after the clock is set back, gives a negative age and also
        // counts as locked.
        return age < 0 || age >= UNLOCK_MS
    }

    fun unlock() = LocalPrefs.putLong(KEY, System.currentTimeMillis())
}
