/*
 * Resolves sky codes through one immutable map of Sky records, and AQI values through three
 * parallel six-entry arrays indexed by aqiLevel. Every public lookup goes through lookup or
 * aqiLevel, and the extra method names are aliases over the same data.
 */
package unnamed

import android.graphics.Color
import com.comm.res.R
import java.util.Calendar

/**
 * Sky condition codes ("CLEAR_DAY", "LIGHT_RAIN", ...) to their text, icon, home title-bar icon
 * and background; AQI values to their level text, colour and badge. Unknown codes give "未知"
 * and the unknown-weather art.
 */
object WeatherResourceMapper {

    /**
     * One record per code bundles the four resources, so a code's text, icon, home icon and
     * background always resolve together.
     */
    private class Sky(val text: String, val icon: Int, val homeIcon: Int, val bg: Int)

    /**
     * The fallback for null and unlisted codes, so no lookup returns null or throws.
     */
    private val UNKNOWN = Sky("未知", R.drawable.weather_weizhitianqi, R.drawable.weather_icon_home_weizhi, R.drawable.bg_weather_un)

    /**
     * Built once, on the object's first use, so the local builders below exist only during
     * construction.
     */
    private val SKIES: Map<String, Sky> = run {
        fun sky(text: String, icon: Int, home: Int, bg: Int) = Sky(text, icon, home, bg)
        val clear = sky("晴", R.drawable.weather_qingtian_day, R.drawable.weather_icon_home_qing, R.drawable.bg_weather_qing)
        val partly = sky("多云", R.drawable.weather_duoyun_day, R.drawable.weather_icon_home_duoyun, R.drawable.bg_weather_duoyun)
        /**
         * The rain, snow and haze builders fix a category's home icon and background, leaving the
         * text and detail icon per code; DUST and SAND reuse the haze art.
         */
        val rain = { text: String, icon: Int -> sky(text, icon, R.drawable.weather_icon_home_yu, R.drawable.bg_weather_yu) }
        val snow = { text: String, icon: Int -> sky(text, icon, R.drawable.weather_icon_home_xue, R.drawable.bg_weather_xue) }
        val haze = { text: String, icon: Int -> sky(text, icon, R.drawable.weather_icon_home_mai, R.drawable.bg_weather_mai) }
        /**
         * Night variants copy the day record's text, home icon and background and change only the
         * detail icon. Keys match exactly and are case-sensitive, so "clear_day" falls to UNKNOWN.
         */
        mapOf(
            "CLEAR_DAY" to clear,
            "CLEAR_NIGHT" to sky(clear.text, R.drawable.weather_qingtian_night, clear.homeIcon, clear.bg),
            "PARTLY_CLOUDY_DAY" to partly,
            "PARTLY_CLOUDY_NIGHT" to sky(partly.text, R.drawable.weather_duoyun_night, partly.homeIcon, partly.bg),
            "CLOUDY" to sky("阴", R.drawable.weather_yin, R.drawable.weather_icon_home_ying, R.drawable.bg_weather_ying),
            "LIGHT_HAZE" to haze("轻度雾霾", R.drawable.weather_wumai),
            "MODERATE_HAZE" to haze("中度雾霾", R.drawable.weather_zhongduwumai),
            "HEAVY_HAZE" to haze("重度雾霾", R.drawable.weather_zhongduwumai),
            "LIGHT_RAIN" to rain("小雨", R.drawable.weather_xiaoyu),
            "MODERATE_RAIN" to rain("中雨", R.drawable.weather_zhongyu),
            "HEAVY_RAIN" to rain("大雨", R.drawable.weather_dayu),
            "STORM_RAIN" to rain("暴雨", R.drawable.weather_baoyu),
            "THUNDER_SHOWER" to sky("雷阵雨", R.drawable.weather_leizhenyu, R.drawable.weather_icon_home_leizhengyu, R.drawable.bg_weather_leiyu),
            "HAIL" to sky("冰雹", R.drawable.weather_bingbao, R.drawable.weather_icon_home_bingbao, R.drawable.bg_weather_binbao),
            "SLEET" to sky("雨夹雪", R.drawable.weather_yujiaxue, R.drawable.weather_icon_home_yujiaxue, R.drawable.bg_weather_yuxue),
            "LIGHT_SNOW" to snow("小雪", R.drawable.weather_xiaoxue),
            "MODERATE_SNOW" to snow("中雪", R.drawable.weather_zhongxue),
            "HEAVY_SNOW" to snow("大雪", R.drawable.weather_daxue),
            "STORM_SNOW" to snow("暴雪", R.drawable.weather_baoxue),
            "FOG" to sky("雾", R.drawable.weather_wu, R.drawable.weather_icon_home_wu, R.drawable.bg_weather_wu),
            "DUST" to haze("浮尘", R.drawable.weather_shachen),
            "SAND" to haze("沙尘", R.drawable.weather_shachen),
            "WIND" to sky("大风", R.drawable.weather_dafeng, R.drawable.weather_icon_home_dafeng, R.drawable.bg_weather_dafeng)
        )
    }

    /**
     * The three AQI arrays are parallel: index i in each is the same level, so all three must keep
     * six entries in the order aqiLevel returns.
     */
    private val AQI_LEVELS = arrayOf("优", "良", "轻度污染", "中度污染", "重度污染", "严重污染")
    private val AQI_COLORS = intArrayOf(
        Color.parseColor("#00E400"), Color.parseColor("#FFD500"), Color.parseColor("#FF7E00"),
        Color.parseColor("#FF0000"), Color.parseColor("#99004C"), Color.parseColor("#7E0023")
    )
    private val AQI_ICONS = intArrayOf(
        R.drawable.weather_shape_air_level_1, R.drawable.weather_shape_air_level_2,
        R.drawable.weather_shape_air_level_3, R.drawable.weather_shape_air_level_4,
        R.drawable.weather_shape_air_level_5, R.drawable.weather_shape_air_level_6
    )

    val instance: WeatherResourceMapper get() = this

    /**
     * Looking up a null key just misses, so null codes resolve to UNKNOWN.
     */
    private fun lookup(code: String?): Sky = SKIES[code] ?: UNKNOWN

    /**
     * The five text methods are aliases and return the same string for a given code.
     */
    fun skyconDesc(code: String?): String = lookup(code).text
    fun getSkyconDesc(code: String?): String = skyconDesc(code)
    fun getDesc(code: String?): String = skyconDesc(code)
    fun getWeatherText(code: String?): String = skyconDesc(code)
    fun getSkyconText(code: String?): String = skyconDesc(code)

    /**
     * The detail icon, which differs between day and night variants, unlike getIcon's home icon.
     */
    fun skyconIcon(code: String?): Int = lookup(code).icon
    fun skyconIconRes(code: String?): Int = skyconIcon(code)
    fun getIconRes(code: String?): Int = skyconIcon(code)

    /** The small icon of the home title bar. */
    fun getIcon(code: String?): Int = lookup(code).homeIcon

    /**
     * The background is shared by a whole category; for example, every rain grade gives
     * bg_weather_yu.
     */
    fun skyconBgRes(code: String?): Int = lookup(code).bg

    /** AQI level index: 0 优 (0-50), 1 良 (51-100), ... 5 严重污染 (over 300). */
    private fun aqiLevel(aqi: Double): Int = when {
        // Each upper bound is inclusive: 50 is level 0, 50.5 is level 1, 300 is level 4 and 301 is
        // level 5. Negative values land in level 0, so the index always stays within 0..5.
        aqi <= 50 -> 0
        aqi <= 100 -> 1
        aqi <= 150 -> 2
        aqi <= 200 -> 3
        aqi <= 300 -> 4
        else -> 5
    }

    /**
     * The Int is widened to Double first, so aqiText(100) is "良" and aqiText(101) is "轻度污染".
     */
    fun aqiText(aqi: Int): String = AQI_LEVELS[aqiLevel(aqi.toDouble())]
    fun aqiLevelText(aqi: Int): String = aqiText(aqi)
    /**
     * Colour and badge take the Double directly, so a fractional AQI such as 100.4 already counts
     * as level 2.
     */
    fun aqiColor(aqi: Double): Int = AQI_COLORS[aqiLevel(aqi)]
    fun aqiIcon(aqi: Double): Int = AQI_ICONS[aqiLevel(aqi)]

    /** Night from 18:00 to 06:00. */
    fun isNight(): Boolean = Calendar.getInstance().get(Calendar.HOUR_OF_DAY).let { it >= 18 || it < 6 }
}
