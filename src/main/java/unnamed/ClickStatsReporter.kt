/*
 * Builds life-index click events and sends them to AnalyticsLogger; the three report methods share
 * one builder and differ only in the page id.
 */
package unnamed

object ClickStatsReporter {

    /**
     * Returns the object itself, so callers using instance get this same reporter.
     */
    val instance get() = this

    // Builds the life-index module click event for the given page
    fun buildClickEvent(pageId: String, elementContent: String, pageTitle: String): AnalyticsEvent {
        return AnalyticsEvent().apply {
            this.pageId = pageId
            this.eventId = "lifeindex_click"
            this.eventName = "生活指数模块点击"
            this.elementContent = elementContent
            this.pageTitle = pageTitle
            // Every click event built here gets the same fixed event type and event source
            // strings.
            this.eventType = "1"
            this.eventSource = "1"
        }
    }

    fun reportHomeClick(content: String, title: String) {
        AnalyticsLogger.logEvent(buildClickEvent("home_page", content, title))
    }

    fun reportRealtimeClick(content: String, title: String) {
        AnalyticsLogger.logEvent(buildClickEvent("realtime_page", content, title))
    }

    fun reportEdweatherClick(content: String, title: String) {
        AnalyticsLogger.logEvent(buildClickEvent("edweather_page", content, title))
    }
}
