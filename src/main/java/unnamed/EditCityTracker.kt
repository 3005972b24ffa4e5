/*
 * Sends analytics for the city editing page: page show and hide events, and click events built by
 * buildEditCityEvent with the tapped element's label as content. The set-reminder and delete
 * clicks also put the city name into the page title field.
 */
package unnamed

object EditCityTracker {

    fun onPageShown() =
        AnalyticsLogger.onPageShow("editcity_page", "")

    fun onPageHidden() =
        AnalyticsLogger.onPageHide("editcity_page")

    fun trackAddCity() =
        AnalyticsLogger.track(buildEditCityEvent(elementContent = "添加城市"))

    fun trackSearchCity() =
        AnalyticsLogger.track(buildEditCityEvent(elementContent = "搜索"))

    fun trackEditCity() =
        AnalyticsLogger.track(buildEditCityEvent(elementContent = "编辑"))

    fun trackSetReminderCity(city: String?) =
        AnalyticsLogger.track(buildEditCityEvent(elementContent = "设置为提醒城市", pageTitle = city))

    fun trackDeleteCity(city: String?) =
        AnalyticsLogger.track(buildEditCityEvent(elementContent = "删除", pageTitle = city))

    fun buildEditCityEvent(
        elementContent: String? = null,
        pageTitle: String? = null
    ): AnalyticsEvent = AnalyticsEvent().apply {
        // Every click from this page shares the same page id, event id, name, position 0 and type
        // 1. Only the content and title vary.
        setPageId("editcity_page")
        setEventId("editcity_click")
        setEventName("添加管理模块点击")
        setElementContent(elementContent)
        setPageTitle(pageTitle)
        setElementPosition("0")
        setEventType("1")
    }
}
