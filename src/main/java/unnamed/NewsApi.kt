/*
 * Retrofit endpoint definitions for OSS tokens, feedback, logout, channel tabs and base
 * configuration. Suspend methods return a Resource when called, while the others return a LiveData
 * result.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.quavemex.common.data.biz.NewsChannel
import com.quavemex.common.data.biz.OssToken
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface NewsApi {

    /**
     * 获取 OSS Token
     */
    @GET("/weatapi/v1/oss/token")
    suspend fun getOssToken(@Query("appCode") appCode: String = "1234"): Resource<OssToken>

    /**
     * Sends the request object as the JSON body.
     */
    @POST("/weatapi/refa/feedback/save")
    suspend fun submitFeedback(
        @Body req: FeedbackRequest
    ): Resource<String>

    @POST("/weatapi/account/logout")
    fun logout(): LiveData<Resource<String>>

    @GET("/weatapi/tab-config/refa/tab")
    fun getChannelTabs(): LiveData<Resource<List<NewsChannel>>>

    /**
     * The map is sent as the request body.
     */
    @POST("/weatapi/refa/config/v1/base")
    fun postBaseConfig(@Body requestBody: HashMap<String, Any>): LiveData<Resource<String>>
}
