/*
 * Reports section exposures through the SDK's onShow, each with page_id set to home_page.
 */
package unnamed

/** Exposure of the home page's sections, sent as show events. */
object HomeStatistic {

    private fun show(code: String, content: String? = null, position: String? = null) {
        val params = HashMap<String, Any>()
        params["page_id"] = "home_page"
        // A null content or position leaves its key out of the map rather than sending null.
        content?.let { params["element_content"] = it }
        position?.let { params["element_position"] = it }
        XNPlusSdk.getInstance().onShow(code, params)
    }

    /**
     * The channel name is sent as element_content and the position as element_position.
     */
    fun onNewsCategoryShow(channelName: String, position: String) = show("news_category_show", channelName, position)

    fun onLifeIndexShow() = show("lifeindex_show")

    /** The 15-day card, with the view it shows (趋势 or 列表). */
    fun onDayTrendShow(mode: String?) = show("day_trend_show", mode)

    fun onFutureTrendShow() = show("future_trend_show")
}
