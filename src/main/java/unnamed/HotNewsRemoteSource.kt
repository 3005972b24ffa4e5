/*
 * Passes news queries unchanged to the weather API and returns its LiveData.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.quavemex.common.data.biz.HotInfo

/** Hot news from the weather API: one page of the news of a type, newest first. */
class HotNewsRemoteSource {
    /**
     * The service is created on the first fetch, not when the source is made.
     */
    private val api by lazy { AppLinks.createPrimaryService(WeatherApi::class.java) }

    fun fetchHotNews(
        keyword: String?,
        mNewsType: String?,
        days: Int,
        page: Int,
        pageSize: Int,
        source: String?,
        action: Int
    ): LiveData<Resource<ArrayList<HotInfo>>> = api.hotNews(keyword, mNewsType, days, page, pageSize, source, action)
}
