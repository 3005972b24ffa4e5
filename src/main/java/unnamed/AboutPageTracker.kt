/*
 * Reports showing and hiding of the about_page page to analytics.
 */
package unnamed

object AboutPageTracker {

    fun trackAboutPageShow() =
        AnalyticsLogger.onPageShow("about_page", "")

    fun trackAboutPageHide() =
        AnalyticsLogger.onPageHide("about_page")
}
