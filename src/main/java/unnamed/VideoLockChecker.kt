/*
 * Returns a fixed true, with no stored setting behind it.
 */
package unnamed

/** Whether the 45-day content is behind the reward-video lock: always. */
object VideoLockChecker {
    fun isLockEnabled(): Boolean = true
}
