/*
 * Forwards resume and pause to AnalyticsLogger as show and hide of day45_page, with an empty
 * second argument.
 */
package unnamed

/** Visits of the 45-day tab. */
object PageStats {
    fun resume() = AnalyticsLogger.onPageShow("day45_page", "")

    fun pause() = AnalyticsLogger.onPageHide("day45_page")
}
