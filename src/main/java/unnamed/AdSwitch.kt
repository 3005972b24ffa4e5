/*
 * A volatile flag, so a change made on one thread is seen by AdManager.request on another; it
 * starts on.
 */
package unnamed

/**
 * The ad master switch from the ad config: off, no display ad is asked for (the reward video,
 * which unlocks content, still is).
 */
object AdSwitch {

    @Volatile
    private var on = true

    fun setEnabled(enabled: Boolean) {
        on = enabled
    }

    fun isEnabled(): Boolean = on
}
