/*
 * Builds the ordered list of detail sections for one forecast day from a 45-day entry, the hourly
 * list, the life indices and optional real-time data. Without real-time data, a RealWeatherEntity
 * is made from the day's averages. With it, those real-time values are written back into the
 * passed day entry, which changes the caller's object. Each section that is added is followed by
 * its own ad slot. loadHourly works on its own, posting each repository result into hourly24List.
 */
package com.quavemex.module.weather.liveweather.vm

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.quavemex.common.data.AdCommonDetial2VO
import com.quavemex.common.data.AdCommonDetialVO
import com.quavemex.common.data.AdCommonVO
import com.quavemex.common.data.D45WeatherX
import com.quavemex.common.data.Hour24WeatherVO
import com.quavemex.common.data.HourEntity
import com.quavemex.common.data.LifeIndexEntity
import com.quavemex.common.data.LifeIndexVO
import com.quavemex.common.data.RealWeatherEntity
import com.quavemex.common.data.WeatherDetailVO
import com.quavemex.common.data.WeatherVO
import kotlin.math.roundToInt
import unnamed.WeatherRepository
import unnamed.WeatherResourceMapper

class DayFragmentViewModel : ViewModel() {
    /**
     * Created lazily, so the repository exists only once loadHourly runs.
     */
    private val repository by lazy { WeatherRepository() }
    /**
     * Nullable because every result posts its data, whether or not the fetch succeeded.
     */
    val hourly24List = MediatorLiveData<ArrayList<HourEntity>?>()
    fun loadDayWeatherData(
        d45Entity: D45WeatherX,
        h24List: ArrayList<HourEntity>?,
        lifeEntity: ArrayList<LifeIndexEntity>?,
        realTimeExtra: RealWeatherEntity? = null

    ): ArrayList<WeatherVO> {

        val sections = ArrayList<WeatherVO>()


        // The fallback uses 0.0 for missing numbers and an empty string for missing min or max
        // temperature.
        val realInfo = realTimeExtra ?: RealWeatherEntity().apply {
            humidity = d45Entity?.humidity?.avg?.toDouble() ?: 0.0
            pressure = d45Entity?.pressure?.avg?.toDouble() ?: 0.0
            this.temp = d45Entity?.temp?.avg?.toDouble() ?: 0.0
            minTemp = d45Entity?.temp?.min?.toString() ?: ""
            maxTemp = d45Entity?.temp?.max?.toString() ?: ""
            aqi = d45Entity?.aqi?.avg?.toDouble() ?: 0.0
            aqiDetail = d45Entity?.aqi?.advice
            aqiDesc = d45Entity?.aqi?.advice
            // The night flag picks which half of skycon and visibility is used; at night, for
            // example, skycon is set to skycon.night.
            isNight = WeatherResourceMapper.instance.isNight()
            if (isNight) {
                skycon = d45Entity?.skycon?.night
                visibility = d45Entity?.visibility?.night?.toDouble() ?: 0.0
            } else {
                skycon = d45Entity?.skycon?.day
                visibility = d45Entity?.visibility?.day?.toDouble() ?: 0.0
            }
            windSpeed = d45Entity?.wind?.level?.toDouble() ?: 0.0
            windDirection = d45Entity?.wind?.direction
        }
        // Only the day visibility is replaced, and only when the real value is positive, so a 0.0
        // reading keeps the forecast value.
        if (realTimeExtra!=null) {
            d45Entity?.wind?.level = realInfo.windSpeed.toString()
            d45Entity?.wind?.direction = realInfo.windDirection
            d45Entity?.humidity?.avg = realInfo.humidity.toFloat()
            d45Entity?.pressure?.avg = realInfo.pressure.toFloat()
            if (realInfo.visibility > 0)
                d45Entity?.visibility?.day = realInfo.visibility.toFloat()
        }

        val dayList = d45Entity?.let { arrayListOf(it) }
        if (!dayList.isNullOrEmpty()) {
            // The detail section pairs realInfo with a single-day list.
            sections.add(WeatherDetailVO(realInfo, dayList))
            sections.add(AdCommonVO("yixinnew_edweather_info"))
        }

        // The 24-hour section and its ad are added only when the list has entries.
        if (!h24List.isNullOrEmpty()) {
            sections.add(Hour24WeatherVO(h24List))
            sections.add(AdCommonDetialVO("yixinnew_edweather_24H"))
        }
        if (!lifeEntity.isNullOrEmpty()) {
            // Builds the summary text, for example "<sky text> 12~21° 气压101325Pa" for min 12.4,
            // max 20.6 and pressure 101325. Missing temperatures print "-", and the sky text
            // always uses the day value.
            val builder = StringBuilder()
            builder.append(WeatherResourceMapper.instance.getSkyconText(d45Entity?.skycon?.day))
                .append(' ')
                .append(d45Entity?.temp?.min?.roundToInt() ?: "-")
                .append('~').append(d45Entity?.temp?.max?.roundToInt() ?: "-")
                .append("° ").append("气压").append(d45Entity?.pressure?.pressure)
                .append("Pa")
            sections.add(LifeIndexVO(lifeEntity,builder.toString()))
            sections.add(AdCommonDetial2VO("yixinnew_edweather_life"))
        }
        // The order is detail, ad, hourly, ad, life, ad, with each content section and its ad
        // added or skipped as a pair.
        return sections

    }

    fun loadHourly(areaCode: String, timeStamp: Long) {
        // Each call adds a new observer with no lifecycle owner, and both branches post the
        // result's data unchanged.
        repository.fetchHourly(areaCode, timeStamp.toString()).observeForever {
            if (it.isSuccess()) {
                hourly24List.value = it.data
            } else {
                hourly24List.value = it.data
            }
        }
    }
}
