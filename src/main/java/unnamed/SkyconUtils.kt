/*
 * Checks which days of a forecast list have rain or snow and reports how many there are, together
 * with a display date for one of them. A day counts when its day or night skycon code is in
 * RAIN_SKYCON.
 */
package unnamed

import com.quavemex.common.data.DayInfo
import com.quavemex.common.data.Skycon
import java.util.Date

/**
 * Contains both rain and snow codes.
 */
val RAIN_SKYCON = listOf(
    "LIGHT_RAIN",           //小雨
    "THUNDER_SHOWER",       //雷阵雨
    "HAIL",                 //冰雹

    "LIGHT_RAIN",           //小雨
    "MODERATE_RAIN",        //中雨
    "HEAVY_RAIN",           //大雨
    "STORM_RAIN",           //暴雨

    "SLEET",                //雨夹雪

    "LIGHT_SNOW",           //小雪
    "MODERATE_SNOW",        //中雪
    "HEAVY_SNOW",           //大雪
    "STORM_SNOW"            //暴雪
)

/**
 * Result goes to the callback, if given. For days [today rainy, sunny, rainy, rainy] the count is
 * 2 and the date is the first rainy non-today entry.
 */
fun findLastRainDate(dayInfos: List<DayInfo>, lastRainDateCallback: ((lastRainDay: Int, lastRainDate: String) -> Unit)?) {
    var lastRainDay: Int = 0
    var lastRainDate: String = "--"
    dayInfos.forEach {
        val isRainy: Boolean = isRainySkycon(it.skycon)
        if (isRainy && !DateFormatUtil.isToday(it.date)) { // 排除当天我们不做参考
            lastRainDay += 1
            // "--" means no date is set yet, so only the first rainy non-today day in list order
            // sets the date.
            if ("--" == lastRainDate) {
                lastRainDate = DateFormatUtil.format("MM月dd日", Date(it.date))
            }
        }
    }
    lastRainDateCallback?.invoke(lastRainDay, lastRainDate)
}

/**
 * A null skycon counts as dry.
 */
fun isRainySkycon(skycon: Skycon?): Boolean {
    return skycon != null && (RAIN_SKYCON.contains(skycon.day) || RAIN_SKYCON.contains(skycon.night))
}

/** The functions above under the name their callers give (`SkyconUtils.x`). */
object SkyconUtils {

    fun findLastRainDate(dayInfos: List<DayInfo>, lastRainDateCallback: ((lastRainDay: Int, lastRainDate: String) -> Unit)?) =
        unnamed.findLastRainDate(dayInfos, lastRainDateCallback)

    fun isRainySkycon(skycon: Skycon?): Boolean = unnamed.isRainySkycon(skycon)
}
