/*
 * Builds analytics events for notification-bar weather clicks and for push clicks, and sends them
 * with AnalyticsLogger. Both events use page id "desk" and event type "1". They differ in event
 * code, name and element position.
 */
package unnamed

import android.text.TextUtils

/**
 * 通知栏天气与推送相关埋点。
 */
object WeatherNoticeReporter {
    /**
     * The first matching branch wins. For example, "明天有暴雨预警" gives "明日天气", not "灾害预警". Empty
     * content and content with no matching keyword both return the default "今日天气".
     */
    fun resolveTitle(content: String): String {
        var resultTitle = "今日天气"
        if (TextUtils.isEmpty(content)) return resultTitle
        when {
            content.contains("今天") -> resultTitle = "今日天气"
            content.contains("明天") -> resultTitle = "明日天气"
            content.contains("质量") -> resultTitle = "空气质量"
            content.contains("预警") -> resultTitle = "灾害预警"
        }
        return resultTitle
    }

    fun buildNoticeBarEvent(
        elementContent: String? = null,
        pageTitle: String? = null
    ): AnalyticsEvent {
        return AnalyticsEvent().apply {
            setPageId("desk")
            setEventCode("noticebar_weather_click")
            setEventName("通知栏天气点击")
            setElementContent(elementContent)
            setPageTitle(pageTitle)
            // The notice-bar event always sends an empty position, while the push event sends its
            // source.
            setElementPosition("")
            setEventType("1")
        }
    }

    fun buildPushEvent(
        elementPosition: String?,
        elementContent: String? = null,
        pageTitle: String? = null
    ): AnalyticsEvent {
        return AnalyticsEvent().apply {
            setPageId("desk")
            setEventCode("outpush_click")
            setEventName("通知栏推送点击")
            setElementContent(elementContent)
            setPageTitle(pageTitle)
            setElementPosition(elementPosition)
            setEventType("1")
        }
    }

    fun reportNoticeBar(content: String) {
        AnalyticsLogger.report(buildNoticeBarEvent(elementContent = content))
    }

    /**
     * The push event gets the derived title as its content, not the raw text. reportNoticeBar
     * sends the raw text. Neither sets a page title.
     */
    fun reportPush(source: String, content: String) {
        AnalyticsLogger.report(
            buildPushEvent(
                elementPosition = source,
                elementContent = resolveTitle(content)
            )
        )
    }
}
