/*
 * Passes hot-news query parameters unchanged to a remote source created with the repository and
 * returns its LiveData result.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.quavemex.common.data.biz.HotInfo
import java.util.ArrayList

class HotNewsRepository {
    private val remoteSource = HotNewsRemoteSource()

    fun fetchHotNews(
        keyword: String?,
        mNewsType: String?,
        days: Int,
        page: Int,
        pageSize: Int,
        source: String?,
        action: Int
    ): LiveData<Resource<ArrayList<HotInfo>>> {
        return remoteSource.fetchHotNews(
            keyword, mNewsType, days, page, pageSize, source, action
        )
    }
}
