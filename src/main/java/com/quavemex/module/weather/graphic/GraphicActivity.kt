/*
 * Requests CurrentCity's home weather with the "minutes_rain" argument and draws the minute-rain
 * part of the reply. ActivityHelper is attached in setContentView and detached in onDestroy. In
 * between, it switches the page among content, error and empty states. Both non-content states
 * offer load as the retry and finish as the other choice.
 */
package com.quavemex.module.weather.graphic

import android.os.Bundle
import android.widget.TextView
import com.comm.res.R
import com.comm.res.widget.MinuteRainChartView
import com.quavemex.common.data.CurrentCity
import com.quavemex.common.data.getLat
import com.quavemex.common.data.getLon
import com.library.framework.ui.BaseActivity
import unnamed.ActivityHelper
import unnamed.TitleBar
import unnamed.WeatherRepository

/**
 * The minute-rain page: the current city's precipitation over the next two hours as a curve, with
 * the server's description of it.
 */
class GraphicActivity : BaseActivity() {

    override fun isLight(): Boolean = false

    override fun setContentView() {
        TitleBar.Builder(layoutInflater.inflate(R.layout.weather_graphic_activity, null))
            .activity(this).title(CurrentCity.cityName).build { finish() }
        ActivityHelper.attach(this)
    }

    override fun initData(savedInstanceState: Bundle?) = load()

    override fun initView() {}

    private fun load() {
        // The flag is 1 for the location city and 0 otherwise, the same rule WeatherFragment uses.
        val isGps = if (CurrentCity.isLocationCity) 1 else 0
        WeatherRepository().requestHomeWeather(CurrentCity.areaCode, getLon(), getLat(), isGps, "minutes_rain")
            .observe(this) { result ->
                val rain = result.data?.minutesRainEntity
                // A reply without minute-rain data shows the empty state, unless the result is an
                // error, which shows the error state.
                if (rain == null) {
                    if (result.isError()) ActivityHelper.showError({ load() }, { finish() })
                    else ActivityHelper.showEmpty({ load() }, { finish() })
                    return@observe
                }
                ActivityHelper.showContent()
                findViewById<TextView>(R.id.tv_rain_desc).text = rain.description
                findViewById<MinuteRainChartView>(R.id.rain_chart_view).setRainData(
                    rain.precipitation_2h.orEmpty().map { it.toFloat() },
                    if ("雨" == rain.weatherType) MinuteRainChartView.RainType.RAIN else MinuteRainChartView.RainType.SNOW
                )
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityHelper.detach()
    }
}
