/*
 * Wraps WeatherApi and two local stores behind plain methods. Network calls return the API's
 * LiveData unchanged, the cached home weather is read from CacheStore as JSON, and followed cities
 * come from AttentionCityStore. requestD45Weather and requestLiveWeather are requestHomeWeather
 * with fixed key lists and the stored position.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.quavemex.common.data.AirQualityEntity
import com.quavemex.common.data.AttentionCityEntity
import com.quavemex.common.data.CityInfo
import com.quavemex.common.data.CityListData
import com.quavemex.common.data.HomeWeatherEntity
import com.quavemex.common.data.HourEntity
import com.quavemex.common.data.TyphoonBean
import com.quavemex.common.data.WeatherFeedBackReqEntity
import com.quavemex.common.data.getLat
import com.quavemex.common.data.getLon

/** The weather data the screens ask for, from the weather API's primary host; the home weather cached by WeatherViewModel. */
class WeatherRepository {
    /**
     * Created on first use, so building a repository creates no network service until a request is
     * made.
     */
    private val api by lazy { AppLinks.createPrimaryService(WeatherApi::class.java) }

    /**
     * keys is one comma-joined string choosing which groups the server fills, as in the fixed
     * lists below.
     */
    fun requestHomeWeather(areaCode: String, lon: String, lat: String, isGps: Int, keys: String): LiveData<Resource<HomeWeatherEntity>> =
        api.homeWeather(areaCode, lon, lat, isGps, keys)

    /** The 45 days from yesterday with the temperature and rain trends. */
    fun requestD45Weather(areaCode: String, isGps: Int) =
        requestHomeWeather(areaCode, getLon(), getLat(), isGps, "d45_weather,d45_temp_trend,d45_rain_trend")

    /** What the live page shows: real time, 24 hours, the days and the life indices. */
    fun requestLiveWeather(areaCode: String, isGps: Int) =
        requestHomeWeather(areaCode, getLon(), getLat(), isGps, "realTime,h24_weather,d45_weather,living_list")

    fun fetchHourly(areaCode: String, timeStamp: String): LiveData<Resource<ArrayList<HourEntity>>> = api.hourly(areaCode, timeStamp)

    /**
     * isGps is the same Int flag as in the home request.
     */
    fun requestTyphoon(areaCode: String, isGps: Int): LiveData<Resource<List<TyphoonBean>>> = api.typhoons(areaCode, isGps)

    fun requestAirQuality(areaCode: String): LiveData<Resource<AirQualityEntity>> = api.airQuality(areaCode)

    fun submitFeedBack(req: WeatherFeedBackReqEntity): LiveData<Resource<String>> = api.feedback(req)

    /** The home weather WeatherViewModel last cached for the area, or null. */
    fun getCachedWeather(areaCode: String): HomeWeatherEntity? =
        CacheStore.get("homeWeatherCache_$areaCode")?.let { Gson().fromJson(it, HomeWeatherEntity::class.java) }

    /**
     * TimeSync calls this on a fresh repository; each call makes a new request.
     */
    fun fetchServerTime(): LiveData<Resource<Long>> = api.serverTime()

    /**
     * The keyword is passed as-is, and Retrofit URL-encodes the query value.
     */
    fun searchCity(keyword: String): LiveData<Resource<CityListData>> = api.searchCity(keyword)

    /** The followed cities, kept on the device. */
    fun queryCities(): List<AttentionCityEntity> = AttentionCityStore.queryCities()

    /** The area code (with the city's name and address) for a position. */
    fun requestAreaCode(lat: Double, lon: Double): LiveData<Resource<CityInfo>> = api.locateCity(lat, lon)
}
