/*
 * Forwards feedback, base-config, logout, channel-tab and OSS-token calls to a
 * NewsConfigRepositoryHolder that is built on the first call, not at construction. Suspend methods
 * return a Resource directly, while the others hand back the holder's LiveData unchanged.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.quavemex.common.data.biz.NewsChannel
import com.quavemex.common.data.biz.OssToken

class AppRepository {

    private val apiLazy: Lazy<NewsConfigRepositoryHolder> = lazy { NewsConfigRepositoryHolder() }

    private val api: NewsConfigRepositoryHolder by apiLazy

    suspend fun saveFeedback(req: FeedbackRequest): Resource<String> = api.submitFeedback(req)

    fun getBaseConfig(): LiveData<Resource<String>> = api.fetchBaseConfig()

    fun getLogoutResult(): LiveData<Resource<String>> = api.logout()

    fun getNewsChannels(): LiveData<Resource<List<NewsChannel>>> = api.channelTabs()

    suspend fun fetchOssToken(): Resource<OssToken> = api.fetchOssToken()
}
