/*
 * Each track call builds a fresh parameter map and hands it with the event id to the XNPlusSdk
 * singleton's onClick. Page timing keeps each shown page's source id until the page is hidden.
 */
package unnamed

/**
 * The trackers' way into the statistics SDK: an AnalyticsEvent goes up as a click event
 * (logEvent, log and report are other names of track); a page shown and hidden goes up as
 * page_start and page_end (enterPage and leavePage are other names of onPageShow and onPageHide).
 */
object AnalyticsLogger {

    /**
     * Written by onPageShow and removed by onPageHide under the object's lock. Hiding a page that
     * was never shown passes null as its source, and a second show before a hide replaces the
     * source.
     */
    private val sourcePages = HashMap<String, String>()

    fun track(event: AnalyticsEvent) {
        val params = HashMap<String, Any>()
        // Null fields are skipped, so the map holds only what the event set.
        event.pageId?.let { params["page_id"] = it }
        event.eventName?.let { params["event_name"] = it }
        event.elementContent?.let { params["element_content"] = it }
        event.elementPosition?.let { params["element_position"] = it }
        event.pageTitle?.let { params["page_title"] = it }
        event.eventType?.let { params["element_type"] = it }
        event.eventSource?.let { params["event_source"] = it }
        event.category?.let { params["category"] = it }
        event.value?.let { params["value"] = it }
        XNPlusSdk.getInstance().onClick(event.eventId, params)
    }

    fun logEvent(event: AnalyticsEvent) = track(event)

    fun log(event: AnalyticsEvent) = track(event)

    fun report(event: AnalyticsEvent) = track(event)

    @Synchronized
    fun onPageShow(pageId: String, sourcePageId: String) {
        sourcePages[pageId] = sourcePageId
        XNPlusSdk.getInstance().onViewPageStart(pageId)
    }

    @Synchronized
    fun onPageHide(pageId: String) {
        XNPlusSdk.getInstance().onViewPageEnd(pageId, sourcePages.remove(pageId), null)
    }

    fun enterPage(pageId: String, sourcePageId: String) = onPageShow(pageId, sourcePageId)

    fun leavePage(pageId: String) = onPageHide(pageId)
}
