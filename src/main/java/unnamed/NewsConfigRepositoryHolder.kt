/*
 * Holds two NewsApi services, each created on first use. Primary serves base config, logout and
 * channel tabs as LiveData. Secondary serves the suspend calls for feedback and the OSS token.
 * fetchBaseConfig builds its request from the screen size and the current date.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.quavemex.common.data.biz.NewsChannel
import com.quavemex.common.data.biz.OssToken
import java.util.HashMap

class NewsConfigRepositoryHolder {
    /**
     * The lazy holders are public. primary and secondary delegate to them, so each service is
     * created once, on first access.
     */
    val primaryLazy = lazy { AppLinks.createPrimaryService(NewsApi::class.java) }
    val secondaryLazy = lazy { AppLinks.createSecondaryService(NewsApi::class.java) }

    val primary: NewsApi by primaryLazy

    val secondary: NewsApi by secondaryLazy

    fun fetchBaseConfig(): LiveData<ApiResult<String>> {
        val width = DensityUtils.getScreenWidth(AppContextHolder.getContext())
        val height = DensityUtils.getScreenHeight(AppContextHolder.getContext())

        val keys = arrayOf("global", "switch")
        val params = HashMap<String, Any>()
        // For example, a 1080 by 2340 screen gives "1080x2340". Width and height are also sent as
        // separate numbers.
        params["switcherName"] = "${width}x${height}"
        params["screenWidth"] = width
        params["screenHeight"] = height

        params["imageDate"] = DateFormatter.getDate(System.currentTimeMillis())

        params["configKeys"] = keys
        return primary.postBaseConfig(params)
    }

    suspend fun submitFeedback(req: FeedbackRequest): ApiResult<String> {
        return secondary.submitFeedback(req)
    }

    fun logout(): LiveData<ApiResult<String>> = primary.logout()

    fun channelTabs(): LiveData<ApiResult<List<NewsChannel>>> = primary.getChannelTabs()

    suspend fun fetchOssToken(): ApiResult<OssToken> {
        return secondary.getOssToken()
    }
}
