/*
 * Forwards resume and pause to AnalyticsLogger as show and hide of realtime_page; instance returns
 * the object itself.
 */
package unnamed

/** Visits of the live (real-time) weather page. */
object PageTracker {
    val instance get() = this

    fun resume() = AnalyticsLogger.onPageShow("realtime_page", "")

    fun pause() = AnalyticsLogger.onPageHide("realtime_page")
}
