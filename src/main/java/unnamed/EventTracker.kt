/*
 * Sends every home-page click as the same home_click event, with the clicked element as content.
 * trackEvent, trackClick and report are plain aliases of track, and pageStart and pageEnd report
 * the page's show and hide.
 */
package unnamed

/**
 * Home page statistics: its clicks (one home_click event, the clicked element as content, under the
 * names the cards use) and its visits.
 */
object EventTracker {

    val instance get() = this

    fun track(content: String?) = AnalyticsLogger.track(AnalyticsEvent().apply {
        pageId = "home_page"
        eventId = "home_click"
        eventName = "首页点击"
        elementContent = content
        eventType = "1"
    })

    fun trackEvent(content: String?) = track(content)

    fun trackClick(content: String?) = track(content)

    fun report(content: String?) = track(content)

    fun pageStart() = AnalyticsLogger.onPageShow("home_page", "")

    fun pageEnd() = AnalyticsLogger.onPageHide("home_page")
}
