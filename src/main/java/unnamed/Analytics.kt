package unnamed

/** Notification-bar statistics: the resident notification's clicks and push clicks. */
object Analytics {

    /** A click on the resident notification that opened the app with this content. */
    fun report(content: String) = WeatherNoticeReporter.reportNoticeBar(content)

    /** A click on one of the resident notification's buttons. */
    fun trackEvent(content: String) = WeatherNoticeReporter.reportNoticeBar(content)

    /** A push opened from the notification bar: its channel and content. */
    fun trackPush(channel: String, content: String) = WeatherNoticeReporter.reportPush(channel, content)
}
