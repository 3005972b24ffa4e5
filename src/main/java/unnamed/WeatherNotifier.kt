/*
 * Maps the real-time weather, the 45-day list and the minute rain into the notification's Weather.
 * Icons and texts come from WeatherResourceMapper and the city name from CurrentCity.
 */
package unnamed

import com.quavemex.common.data.CurrentCity
import com.quavemex.common.data.D45WeatherX
import com.quavemex.common.data.MinutesRain
import com.quavemex.common.data.RealWeatherEntity
import com.quavemex.common.data.biz.Weather

/** Turns the home weather of the broadcast city into what the resident notification shows. */
object WeatherNotifier {

    /**
     * Sky icon and "晴 12°", AQI badge and "良 57", today's range from the 45 days (else the real-time
     * range), the update time, and the minute-rain text only while the minute-rain card shows.
     */
    fun toWeather(realTime: RealWeatherEntity, d45Weather: List<D45WeatherX>?, minutesRain: MinutesRain?): Weather {
        // The first entry dated today. A null list or no match leaves today null, so the range
        // falls back to the real-time values.
        val today = d45Weather?.firstOrNull { DateFormatUtil.isToday(it.date) }
        // Temperatures are truncated, not rounded, so 12.7 becomes "12". When neither source has a
        // value the side reads "--", giving "--~--°".
        val min = today?.temp?.min?.toInt()?.toString() ?: realTime.minTemp ?: "--"
        val max = today?.temp?.max?.toInt()?.toString() ?: realTime.maxTemp ?: "--"
        return Weather(
            icon = WeatherResourceMapper.skyconIcon(realTime.skycon),
            airIcon = WeatherResourceMapper.aqiIcon(realTime.aqi),
            city = CurrentCity.cityName,
            air = "${realTime.aqiDesc ?: WeatherResourceMapper.aqiText(realTime.aqi.toInt())} ${realTime.aqi.toInt()}",
            wInfo = "${WeatherResourceMapper.skyconDesc(realTime.skycon)} ${realTime.temp.toInt()}°",
            tInfo = "$min~$max°",
            time = realTime.updateTime?.let { "$it 发布" },
            rain = if (minutesRain?.isShow == true) minutesRain.description ?: "" else "",
            weatherType = minutesRain?.weatherType
        )
    }
}
