/*
 * A single-method callback that a screen implements to hear that the flow is over.
 */
package unnamed

/** A screen that redraws its locked content once a reward-video flow is over. */
interface AdVideoListener {
    fun onAdVideoComplete()
}
