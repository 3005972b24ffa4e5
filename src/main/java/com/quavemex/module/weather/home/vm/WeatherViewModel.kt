/*
 * Builds the home weather screen's list of cards for one area code and publishes it through
 * homeWeatherList and realWeather. The cards come first from cached data and then from a network
 * response. loadHomeWeather serves repeat calls for the same area within 30 seconds from cache
 * only. Otherwise it records the request time and area in prefs, shows the cache, then requests
 * fresh data. Both paths end in loadSucceed, which orders the cards, writes per-area caches and
 * may start the voice broadcast through the companion flag isAppStart. It also pushes notification
 * data when the area matches the current voice source.
 */
package com.quavemex.module.weather.home.vm

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.comm.res.R
import com.quavemex.common.data.AdCommonVO
import com.quavemex.common.data.lat
import com.quavemex.common.data.lon
import com.quavemex.common.data.D45FutureTrendVO
import com.quavemex.common.data.D45WeatherVO
import com.quavemex.common.data.HomeFeedBackData
import com.quavemex.common.data.HomeWeatherEntity
import com.quavemex.common.data.Hour24WeatherVO
import com.quavemex.common.data.LifeIndexVO
import com.quavemex.common.data.MinuteRainVO
import com.quavemex.common.data.NewsCategoryData
import com.quavemex.common.data.newsTabs
import com.quavemex.common.data.RealWeatherEntity
import com.quavemex.common.data.RealWeatherVO
import com.quavemex.common.data.WeatherFeedBackReqEntity
import com.quavemex.common.data.WeatherVO
import com.quavemex.common.data.biz.SwitchConfig
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import unnamed.AppContextHolder
import unnamed.AppLogger
import unnamed.CacheStore
import unnamed.ConfigHolder
import unnamed.DateFormatUtil
import unnamed.JsonUtil
import unnamed.LocalPrefs
import unnamed.Resource
import unnamed.Toaster
import unnamed.ToastUtil
import unnamed.VoiceSource
import unnamed.VoiceSourceHolder
import unnamed.WeatherNotifier
import unnamed.WeatherNotifyHolder
import unnamed.WeatherResourceMapper

class WeatherViewModel : BaseViewModel() {

    /**
     * Holds only the most recent broadcast coroutine, so cancelJob can stop the pending one.
     */
    private var mJob: Job? = null

    private val homeWeatherList = MediatorLiveData<Resource<ArrayList<WeatherVO>>>()

    private val realWeather = MediatorLiveData<RealWeatherEntity?>()

    /**
     * Reloaded from LocalPrefs on every loadHomeWeather call, so the 30-second throttle outlives
     * this ViewModel instance.
     */
    private var lastRequestDataAreaCode: String? = ""
    private var lastRequestDataTime: Long = 0

    companion object {
        /**
         * Shared by all instances and set by setStartupInfo. loadSucceed clears it before
         * launching, so each set leads to at most one broadcast.
         */
        var isAppStart = false

        /** A cold start: the weather is broadcast once the home tab shows it when [autoBroadcast]. */
        fun setStartupInfo(autoBroadcast: Boolean) {
            isAppStart = autoBroadcast
        }

        /** A hot start, the same. */
        fun setStartupData(autoBroadcast: Boolean) = setStartupInfo(autoBroadcast)

        /**
         * 拉取首页天气的数据组
         */
        const val REQUEST_WEATHER_GROUP_KEYS: String =
            "realTime,d45_weather,h24_weather,alert,living_list,typhoon,weather_map,minutes_img,d45_temp_trend,d45_rain_trend,minutes_rain"
    }

    /**
     * A cache miss publishes error code 9999, which a later network success replaces.
     */
    private fun loadDataFromCache(areaCode: String, isGPS: Boolean) {
        val homeWeatherEntity = getRepository().getCachedWeather(areaCode)
        homeWeatherEntity?.let {
            loadSucceed(homeWeatherEntity, areaCode, isGPS)
        } ?: run {
            homeWeatherList.value = Resource.error(9999, "无缓存")
        }
    }


    /**
     * Card order in the published list follows the numbered steps below. A null entity leaves both
     * LiveData values unchanged.
     */
    private fun loadSucceed(
        homeWeatherEntity: HomeWeatherEntity?,
        areaCode: String,
        isGPS: Boolean
    ) {
        if (homeWeatherEntity == null) {
            return
        }

        //请求回来的数据
        val newData = ArrayList<WeatherVO>()
        //1、实时天气
        homeWeatherEntity.realTime.let {
            // The GPS flag is set before caching, so the cached JSON keeps it.
            it?.locationCity = isGPS
            AppLogger.info("ztx", "缓存实时天气数据,key = ${"realWeather_${areaCode}"}")
            CacheStore.put("realWeather_${areaCode}", JsonUtil.toJson(homeWeatherEntity.realTime))
            // Added even when realTime is null; the card then carries only the alert.
            newData.add(RealWeatherVO(homeWeatherEntity.realTime, homeWeatherEntity.alert))
        }

        //2、分钟雨降
        val minuteRain = homeWeatherEntity.minutesRainEntity
        if (minuteRain?.isShow == true) {
            newData.add(MinuteRainVO(homeWeatherEntity.minutesRainEntity))
        }

        //3、24小时
        homeWeatherEntity.h24_weather?.let { h24 ->
            AppLogger.info("ztx", "24小时模块，size = ${h24.size}")
            // Fewer than 24 entries drops both the hourly card and its ad slot, so 23 hours shows
            // neither.
            if (h24.isNotEmpty() && h24.size >= 24) {
                newData.add(Hour24WeatherVO(h24, homeWeatherEntity.realTime))
                newData.add(AdCommonVO("yixinnew_weather_24H"))
            }
        }

        //4、45日
        var reminder = ""
        homeWeatherEntity.d45Weather?.let { data ->
            if (data.isNotEmpty()) {
                // The 45-day list is cached only when real-time data exists, yet its card is added
                // either way.
                if (homeWeatherEntity.realTime != null) {
                    val key = "days45Weather_${areaCode}"
                    AppLogger.info("ztx", "缓存45日天气数据，key = $key")
                    CacheStore.put(key, JsonUtil.toJson(data))
                }
                newData.add(D45WeatherVO(data, homeWeatherEntity.realTime?.isAtNight))

                // Each day dated today overwrites minTemp and maxTemp on realTime and rebuilds
                // reminder; a missing bound becomes "--".
                data.forEach {
                    val isTodayWeather = DateFormatUtil.isToday(it.date)
                    if (isTodayWeather) {
                        homeWeatherEntity.realTime?.let { real ->
                            real.minTemp = (it.temp?.min?.toInt()?.toString() ?: "--")
                        }

                        homeWeatherEntity.realTime?.let { real ->
                            real.maxTemp = (it.temp?.max?.toInt()?.toString() ?: "--")
                        }
                        // The result reads like the sky description followed by "18~27°
                        // 气压101325Pa", and it is handed to the life-index card in step 6.
                        reminder =
                            "${
                                WeatherResourceMapper.getSkyconDesc(homeWeatherEntity.realTime?.skycon)
                            } ${homeWeatherEntity.realTime?.minTemp}~${homeWeatherEntity.realTime?.maxTemp}° 气压${it.pressure?.pressure}Pa"
                    }
                }
                newData.add(AdCommonVO("yixinnew_weather_45day"))
            }
        }

        // Published after step 4, so the emitted entity already holds today's min and max.
        realWeather.value = homeWeatherEntity.realTime

        //5、45日气温、降水趋势
        homeWeatherEntity.tempTrendData.let {
            if (it != null) {
                // Only tempTrendData decides whether this card appears; the rain trend is passed
                // along even if null.
                newData.add(D45FutureTrendVO(homeWeatherEntity.tempTrendData, homeWeatherEntity.d45_rain_trend))
            }
        }

        //6、生活指数
        homeWeatherEntity.living_list.let {
            // A non-null but empty living list still adds the ad slot without the index card.
            if (it != null) {
                if (it.isNotEmpty()) {
                    newData.add(LifeIndexVO(it, reminder))
                }
                newData.add(AdCommonVO("yixinnew_weather_life"))
            }
        }

        //7、天气资讯
        if (SwitchConfig.isSwitchNewsHome(ConfigHolder.getConfig().switch)) {
            newData.add(NewsCategoryData(newsTabTitles = newsTabs))
        }

        // Replaces the whole list at once, so the cache result and the later network result each
        // render a complete page.
        homeWeatherList.value = Resource.success(newData)
        if (isAppStart) {
            // One broadcast a start, whichever city page loads first.
            isAppStart = false
            autoVoicePlay()
        }

        //与当前城市一致时，同步通知天气数据
        val voiceSource: VoiceSource? = VoiceSourceHolder.getSourceData().value
        // A null voice source yields a null area code, which never equals areaCode, so nothing is
        // pushed.
        if (voiceSource?.areaCode() == areaCode) {
            AppLogger.log("notifyNotification from home")
            // A null realTime publishes null instead of leaving the previous notification data.
            WeatherNotifyHolder.getWeatherData().value =
                if (homeWeatherEntity.realTime != null) WeatherNotifier.toWeather(
                    homeWeatherEntity.realTime!!,
                    homeWeatherEntity.d45Weather,
                    homeWeatherEntity.minutesRainEntity
                )
                else null
        }
    }

    /**
     * 取消自动播报任务
     * */
    fun cancelJob() {
        // Calling cancel on a null mJob does nothing. Cancelling during the 800 ms delay stops the
        // toggle, because delay is cancellable.
        try {
            mJob?.cancel(CancellationException("协程取消异常"))
            AppLogger.info("ztx", "取消自动语音播报：${System.currentTimeMillis()}")
        } catch (e: CancellationException) {
            AppLogger.error("ztx", "取消自动播报协程：${e.message}")
        }
    }

    /**
     * 自动语音播报任务
     * */
    fun autoVoicePlay() {
        // Runs in viewModelScope, so clearing the ViewModel also cancels a pending broadcast.
        mJob = viewModelScope.launch { AutoVoicePlayTask.run() }
    }

    /**
     * 请求首页数据
     */
    fun loadHomeWeather(areaCode: String, isGps: Int = 0, keys: String = REQUEST_WEATHER_GROUP_KEYS) {

        lastRequestDataAreaCode = LocalPrefs.getString("lastRequestAreaCode", "")
        lastRequestDataTime = LocalPrefs.getLong("lastRequestTime", 0)
        AppLogger.info(
            "ztx",
            "lastRequestDataAreaCode:${lastRequestDataAreaCode},lastRequestDataTime:${lastRequestDataTime}"
        )
        // For example, a call for the same area 12 s after the recorded request only reloads the
        // cache and returns. After 31 s, or for another area, a network request follows; exactly
        // 30 s still counts as too soon.
        if ((System.currentTimeMillis() - lastRequestDataTime) <= 30 * 1000 && lastRequestDataAreaCode == areaCode) {
//数据缓存在有效期为30s，优先读取缓存
            loadDataFromCache(areaCode, isGps == 1)
            AppLogger.error("ztx", "请求频率过于频繁，请稍后请求")
            return
        }

        // The time is stored before the request, so a failed request still blocks retries for the
        // same area for 30 seconds.
        LocalPrefs.putLong("lastRequestTime", System.currentTimeMillis())
        LocalPrefs.putString("lastRequestAreaCode", areaCode)

        // Cached cards show first; on a miss the 9999 error is visible until the response arrives.
        loadDataFromCache(areaCode, isGps == 1)
        AppLogger.debug("ztx", "开始请求首页天气数据......")

        // Each emission of the returned LiveData runs this block, on success or failure.
        getRepository().requestHomeWeather(areaCode, lon, lat, isGps, keys)
            .observeForever { resp ->
                if (resp.isSuccess) {
                    val homeWeatherEntity = resp.data()
                    // A success with null data publishes nothing and leaves the cached list in
                    // place.
                    if (homeWeatherEntity != null) {
                        //缓存首页天气
                        CacheStore.put(
                            "homeWeatherCache_$areaCode",
                            JsonUtil.toJson(homeWeatherEntity)
                        )
                        loadSucceed(homeWeatherEntity, areaCode, isGps == 1)
                    }
                } else {
                    AppLogger.error("ztx", "请求失败：${resp.errorInfo()}")
                    homeWeatherList.value = Resource.error(resp.code(), resp.message())
                }
            }
    }

    fun submitWeatherFeedBack(homeFeedBackData: HomeFeedBackData?) {
        // Null feedback still submits, with every request field null.
        getRepository().submitFeedBack(
            WeatherFeedBackReqEntity(homeFeedBackData?.cityName,
                homeFeedBackData?.address,
                homeFeedBackData?.realWeatherDesc,
                homeFeedBackData?.desc)
        ).observeForever {
            AppLogger.info("ztx", "天气反馈：${Gson().toJson(it)}")
            if (it.isSuccess) {
                ToastUtil.show(Toaster,
                    AppContextHolder.context,
                    "提交成功",
                    R.drawable.toast_icon_success)
            } else {
                // The warning toast shows the server's message text.
                ToastUtil.show(Toaster,
                    AppContextHolder.context,
                    it.message(),
                    R.drawable.toast_icon_warn)
            }
        }
    }

    /**
     * Returns the mutable LiveData itself, so observers receive the cached list and then the
     * network list.
     */
    fun getHomeWeatherList(): MediatorLiveData<Resource<ArrayList<WeatherVO>>> {
        return homeWeatherList
    }

    fun getRealWeather(): MediatorLiveData<RealWeatherEntity?> {
        return realWeather
    }
}
