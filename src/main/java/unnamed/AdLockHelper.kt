/*
 * Reads the lock from LockState and starts reward videos through AdManager with the caller's
 * callback; markAdError only stores a flag.
 */
package unnamed

import com.selnolix.componentbase.abs.AbsAdBusinessCallback

/**
 * The 45-day page's view of [LockState]: unlocked by a watched video only. A video that could not
 * be loaded is recorded, and the lock stays.
 */
object AdLockHelper {

    @Volatile
    private var adError = false

    fun isUnlocked(): Boolean = !LockState.isLocked()

    fun markAdError(error: Boolean) {
        adError = error
    }

    fun showRewardVideo(pid: String, callback: AbsAdBusinessCallback) = AdManager.loadVideoAd(pid, callback)
}
