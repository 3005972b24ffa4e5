/*
 * Fills the detail card from two parts of WeatherDetailVO. The live data gives temperature, sky
 * and air quality. The first 45-day entry gives the range, humidity, wind, pressure and
 * visibility.
 */
package com.quavemex.module.weather.holder

import android.view.View
import android.widget.TextView
import com.comm.res.R
import com.quavemex.common.data.WeatherDetailVO
import com.quavemex.common.data.wind.WindUtils
import kotlin.math.roundToInt
import unnamed.WeatherResourceMapper

/**
 * ViewHolder: 天气详情. The temperature and sky of the day (or of now on the live page), its range,
 * and the day's humidity, wind, pressure, visibility and air quality.
 */
class WeatherDetailViewHolder(view: View) : BaseViewHolder<WeatherDetailVO>(view) {

    private fun text(id: Int): TextView = rootView.findViewById(id)

    override fun bindData(data: WeatherDetailVO) {
        val real = data.realTime
        // With no 45-day entry the bind stops before writing anything, so the views keep what they
        // showed.
        val day = data.d45Weather.firstOrNull() ?: return
        val context = rootView.context
        // Rounded to the nearest degree; for example, 23.5 becomes 24.
        text(R.id.tv_detail_temp).text = "${real.temp.roundToInt()}°"
        text(R.id.tv_detail_sky).text = WeatherResourceMapper.getSkyconText(real.skycon)
        text(R.id.tv_detail_range).text =
            "${day.temp?.min?.roundToInt() ?: "-"}~${day.temp?.max?.roundToInt() ?: "-"}°"
        text(R.id.tv_detail_humidity).text = context.getString(R.string.detail_humidity, day.humidity?.getHumidityValue() ?: "-")
        text(R.id.tv_detail_wind).text =
            context.getString(R.string.detail_wind, day.wind?.direction ?: "--", WindUtils.getWindLevel(day.wind?.level))
        // A missing pressure shows as 0, not a dash.
        text(R.id.tv_detail_pressure).text = context.getString(R.string.detail_pressure, day.pressure?.avg?.roundToInt() ?: 0)
        text(R.id.tv_detail_visibility).text = context.getString(R.string.detail_visibility, day.getVisibleDistanceValue())
        text(R.id.tv_detail_aqi).text =
            context.getString(R.string.detail_aqi, real.aqi.roundToInt(), WeatherResourceMapper.aqiText(real.aqi.roundToInt()))
    }
}
