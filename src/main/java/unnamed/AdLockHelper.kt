package unnamed

import com.selnolix.componentbase.abs.AbsAdBusinessCallback

/**
 * The 45-day page's view of [LockState]: unlocked by a watched video, or, as the page asks, once
 * the video could not be loaded in this run.
 */
object AdLockHelper {

    @Volatile
    private var adError = false

    fun isUnlocked(): Boolean = !LockState.isLocked() || adError

    fun markAdError(error: Boolean) {
        adError = error
    }

    fun showRewardVideo(pid: String, callback: AbsAdBusinessCallback) = AdManager.loadVideoAd(pid, callback)
}
