/*
 * Reports showing and hiding of the minute-level rain page, plus its click events. Clicks are
 * built by buildMinuteEvent, with the page id, event id, name and type fixed.
 */
package unnamed

object MinuteAnalytics {

    fun onPageShown() {
        AnalyticsLogger.onPageShow("minute_page", "")
    }

    fun onPageHidden() {
        AnalyticsLogger.onPageHide("minute_page")
    }

    /**
     * The city lands in elementContent because it is the first argument. The six report methods
     * differ only in position, from 0 to 5.
     */
    fun reportCityPosition0(city: String) =
        AnalyticsLogger.track(buildMinuteEvent(city, elementPosition = "0"))

    fun reportCityPosition1(city: String) =
        AnalyticsLogger.track(buildMinuteEvent(city, elementPosition = "1"))

    fun reportCityPosition2(city: String) =
        AnalyticsLogger.track(buildMinuteEvent(city, elementPosition = "2"))

    fun reportCityPosition3(city: String) =
        AnalyticsLogger.track(buildMinuteEvent(city, elementPosition = "3"))

    fun reportCityPosition4(city: String) =
        AnalyticsLogger.track(buildMinuteEvent(city, elementPosition = "4"))

    fun reportCityPosition5(city: String) =
        AnalyticsLogger.track(buildMinuteEvent(city, elementPosition = "5"))

    /**
     * Position defaults to "0" when a caller doesn't pass one. pageTitle stays null for every call
     * in this object.
     */
    fun buildMinuteEvent(
        elementContent: String? = null,
        pageTitle: String? = null,
        elementPosition: String? = "0"
    ): AnalyticsEvent = AnalyticsEvent().apply {
        setPageId("minute_page")
        setEventId("minute_click")
        setEventName("分钟级降雨点击")
        setElementContent(elementContent)
        setPageTitle(pageTitle)
        setElementPosition(elementPosition)
        setEventType("1")
    }
}
