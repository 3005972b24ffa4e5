/*
 * Forwards resume and pause to AnalyticsLogger as show and hide of edweather_page, with an empty
 * second argument.
 */
package unnamed

/** Visits of the day-detail weather page. */
object PageLifecycleTracker {
    fun onResume() = AnalyticsLogger.onPageShow("edweather_page", "")

    fun onPause() = AnalyticsLogger.onPageHide("edweather_page")
}
