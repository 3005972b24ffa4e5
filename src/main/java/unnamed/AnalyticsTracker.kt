/*
 * Every control builds one AnalyticsEvent with the fixed page id, event id and name, type 1 and
 * the action text as content, then sends it through AnalyticsLogger.track. Resume and pause map to
 * page show and hide.
 */
package unnamed

/** Typhoon page statistics: its visits and its controls (the action as content, the city as title). */
object AnalyticsTracker {

    private fun click(content: String, city: String? = null) = AnalyticsLogger.track(AnalyticsEvent().apply {
        pageId = "typhoon_page"
        eventId = "typhoon_click"
        eventName = "台风页点击"
        elementContent = content
        // A null city leaves page_title out of the upload; expand and playback never set it.
        pageTitle = city
        eventType = "1"
    })

    fun locate(city: String?) = click("定位", city)

    fun refresh(city: String?) = click("刷新", city)

    fun zoomIn(city: String?) = click("放大", city)

    fun zoomOut(city: String?) = click("缩小", city)

    /** 展开 or 收起. */
    fun expand(state: String) = click(state)

    /** 播放 or 暂停. */
    fun playback(state: String) = click(state)

    fun onResume() = AnalyticsLogger.onPageShow("typhoon_page", "")

    fun onPause() = AnalyticsLogger.onPageHide("typhoon_page")
}
