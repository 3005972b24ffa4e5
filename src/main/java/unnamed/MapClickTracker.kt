/*
 * Logs map-page click analytics events that share one category, event id, event name and value,
 * differing only in content and position.
 */
package unnamed

object MapClickTracker {

    /**
     * Position defaults to "0" unless the caller gives one.
     */
    private fun buildClickEvent(
        elementContent: String? = null,
        pageTitle: String? = null,
        elementPosition: String = "0",
    ): AnalyticsEvent {
        return AnalyticsEvent().apply {
            category = "aqimap"
            eventId = "airmap_click"
            eventName = "站点地图页点击"
            content = elementContent
            this.pageTitle = pageTitle
            position = elementPosition
            value = "1"
        }
    }

    fun logRefresh() {
        AnalyticsLogger.log(
            buildClickEvent(
                elementContent = "地图刷新",
                elementPosition = "3",
            )
        )
    }

    fun logLocate() {
        AnalyticsLogger.log(
            buildClickEvent(
                elementContent = "地图定位",
                elementPosition = "0",
            )
        )
    }

    /**
     * Station clicks use the station name as content and the default position.
     */
    fun logStationClick(station: String) {
        AnalyticsLogger.log(buildClickEvent(elementContent = station))
    }
}
