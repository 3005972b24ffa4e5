/*
 * Turns a tab selection index into a tab_click analytics event on home_page. Each event carries
 * the tab's label as its element content.
 */
package unnamed

object HomeTabTracker {

    fun onTabSelected(tabIndex: Int) {
        // Indices 0 to 4 map to home, 45-day forecast, voice, air quality and settings. Any other
        // index sends nothing.
        when (tabIndex) {
            0 -> trackHomeTab()
            1 -> trackForecastTab()
            2 -> trackVoiceTab()
            3 -> trackAirQualityTab()
            4 -> trackSettingsTab()
        }
    }

    fun trackHomeTab() =
        AnalyticsLogger.track(buildTabEvent("home_page", elementContent = "首页TAB"))

    fun trackForecastTab() =
        AnalyticsLogger.track(buildTabEvent("home_page", elementContent = "45天预报页"))

    fun trackVoiceTab() =
        AnalyticsLogger.track(buildTabEvent("home_page", elementContent = "语音播报TAB"))

    fun trackAirQualityTab() =
        AnalyticsLogger.track(buildTabEvent("home_page", elementContent = "空气质量页"))

    fun trackSettingsTab() =
        AnalyticsLogger.track(buildTabEvent("home_page", elementContent = "设置TAB"))

    fun buildTabEvent(
        pageId: String,
        elementContent: String? = null,
        pageTitle: String? = null,
        elementPosition: String? = null
    ): AnalyticsEvent = AnalyticsEvent().apply {
        // Tab events use event type 2, while the click events built in the other trackers here use
        // 1. Title and position stay null for every caller in this object.
        setPageId(pageId)
        setEventId("tab_click")
        setEventName("tab点击")
        setElementContent(elementContent)
        setPageTitle(pageTitle)
        setElementPosition(elementPosition)
        setEventType("2")
    }
}
