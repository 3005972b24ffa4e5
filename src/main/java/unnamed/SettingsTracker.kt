/*
 * Reports settings-tab statistics through AnalyticsLogger. Every row click goes out as the same
 * click event, differing only in its element content, and resume and pause mark the tab's visits.
 */
package unnamed

/** Settings tab statistics: its row clicks and its visits. */
object SettingsTracker {

    private fun click(content: String) = AnalyticsLogger.track(AnalyticsEvent().apply {
        pageId = "setting_page"
        eventId = "setting_click"
        eventName = "设置页点击"
        elementContent = content
        eventType = "1"
    })

    fun trackWeatherNotifyClick() = click("天气通知")

    fun trackMsgNotifyClick() = click("消息通知")

    fun trackVoiceClick() = click("语音设置")

    fun trackAdviceClick() = click("意见反馈")

    fun trackAboutClick() = click("关于我们")

    fun trackVersionClick() = click("版本号")

    fun trackDeleteAccountClick() = click("注销账号")

    /**
     * Resume and pause must pair on the same "setting_page" id that the click events carry.
     */
    fun trackPageResume() = AnalyticsLogger.onPageShow("setting_page", "")

    fun trackPagePause() = AnalyticsLogger.onPageHide("setting_page")
}
