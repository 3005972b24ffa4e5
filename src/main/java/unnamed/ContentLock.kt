/*
 * Passes the day pages' lock question straight to LockState and returns its answer.
 */
package unnamed

/** The 45-day lock as the day pages ask it: [LockState]. */
object ContentLock {
    fun isLocked(): Boolean = LockState.isLocked()
}
