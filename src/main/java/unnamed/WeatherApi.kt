/*
 * Declares Retrofit endpoints under /weatapi, each returning LiveData of a Resource, which needs a
 * call adapter for that type on the Retrofit instance that creates the service. The annotation
 * strings are the server's parameter names: renaming a Kotlin parameter is harmless, but changing
 * an annotation string changes the request.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.quavemex.common.data.AirQualityEntity
import com.quavemex.common.data.CityInfo
import com.quavemex.common.data.CityListData
import com.quavemex.common.data.HomeWeatherEntity
import com.quavemex.common.data.HourEntity
import com.quavemex.common.data.TyphoonBean
import com.quavemex.common.data.WeatherFeedBackReqEntity
import com.quavemex.common.data.biz.HotInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The weather API's weather, city, time and news endpoints. */
interface WeatherApi {
    /** The home weather groups named by keys (comma list: realTime, d45_weather, h24_weather, ...). */
    @GET("/weatapi/weather/home")
    fun homeWeather(
        @Query("areaCode") areaCode: String,
        @Query("lon") lon: String,
        @Query("lat") lat: String,
        @Query("isGps") isGps: Int,
        @Query("keys") keys: String
    ): LiveData<Resource<HomeWeatherEntity>>

    /** The 24 hours of the day holding timeStamp (epoch ms). */
    @GET("/weatapi/weather/hourly")
    fun hourly(@Query("areaCode") areaCode: String, @Query("timeStamp") timeStamp: String): LiveData<Resource<ArrayList<HourEntity>>>

    /**
     * Typhoons for the area, with isGps passed as the same Int flag as in homeWeather.
     */
    @GET("/weatapi/weather/typhoon")
    fun typhoons(@Query("areaCode") areaCode: String, @Query("isGps") isGps: Int): LiveData<Resource<List<TyphoonBean>>>

    @GET("/weatapi/weather/aqi")
    fun airQuality(@Query("areaCode") areaCode: String): LiveData<Resource<AirQualityEntity>>

    /**
     * Sends the feedback object as the request body, serialized by the converter on the creating
     * Retrofit instance.
     */
    @POST("/weatapi/weather/feedback")
    fun feedback(@Body req: WeatherFeedBackReqEntity): LiveData<Resource<String>>

    @GET("/weatapi/city/search")
    fun searchCity(@Query("keyword") keyword: String): LiveData<Resource<CityListData>>

    /** The city (area code, name, address) nearest to a position. */
    @GET("/weatapi/city/locate")
    fun locateCity(@Query("lat") lat: Double, @Query("lon") lon: Double): LiveData<Resource<CityInfo>>

    /** The server's clock, epoch ms. */
    @GET("/weatapi/time")
    fun serverTime(): LiveData<Resource<Long>>

    @GET("/weatapi/news/hot")
    fun hotNews(
        @Query("keyword") keyword: String?,
        @Query("type") type: String?,
        @Query("days") days: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("source") source: String?,
        @Query("action") action: Int
    ): LiveData<Resource<ArrayList<HotInfo>>>
}
