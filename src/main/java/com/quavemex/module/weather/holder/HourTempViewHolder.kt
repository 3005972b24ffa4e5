/*
 * Builds a 24-hour forecast strip that starts at the current hour, or one hour before it. bindData
 * scans the hourly entries for the one matching the current hour and fills the sunrise/sunset and
 * description texts from it. It also overwrites that entry's temperature, sky and wind with
 * real-time values. It then maps 24 consecutive entries from the chosen start into HourTempData
 * for the adapter. If fewer than 24 entries remain from the start, the adapter keeps its old data.
 */
package com.quavemex.module.weather.holder

import android.text.TextUtils
import com.comm.res.databinding.WeatherHour24ListBinding
import com.comm.res.widget.HourTempAdapter
import com.quavemex.common.data.Hour24WeatherVO
import com.quavemex.common.data.HourTempData
import com.quavemex.common.data.SunRiseSet
import com.quavemex.common.data.wind.WindUtils
import kotlin.math.roundToInt
import unnamed.DateFormatUtil
import unnamed.WeatherResourceMapper

/**
 * ViewHolder: 小时预测
 */
class HourTempViewHolder(
    private val binding: WeatherHour24ListBinding,
    private val isShowAqi: Boolean = false,
    private val show24SunRiseSet: Boolean = true,
) : BaseViewHolder<Hour24WeatherVO>(binding.root) {


    /**
     * Created once in init with the isShowAqi flag and reused across binds.
     */
    private var mHourTempAdapter: HourTempAdapter? = null

    companion object {
        /**
         * Fixed window size. It also sets the minimum number of entries needed from the start
         * index.
         */
        const val HOUR_SIZE = 24
    }


    init {
        mHourTempAdapter = HourTempAdapter(isShowAqi)
        binding.hourChartRecyclerView.adapter = mHourTempAdapter
    }

    override fun bindData(data: Hour24WeatherVO) {
        val hours = mutableListOf<HourTempData>()
        binding.apply {
            data.h24_weather?.let { items ->
                var currentIndex = -1
                // Records whether any entry matched the current hour. It decides whether the
                // sunrise text is cleared and whether the divider line is drawn.
                var isCurrent = false
                items.forEachIndexed { index, entity ->
                    val day = entity.date
                    val hour = entity.getTime()
                    if (DateFormatUtil.isCurrentHour(day, hour)) {
                        isCurrent = true
                        val sunRiseSet = SunRiseSet(
                            data.realTime?.sunrise, data.realTime?.sunset
                        )
                        if (show24SunRiseSet) {  // 日出日落信息
                            val sunrise = sunRiseSet.sunriseTime   //日出
                            val sunset = sunRiseSet.sunsetTime   //日落
                            // If either time is empty, the previous sunrise/sunset text is left as
                            // it was.
                            if (!TextUtils.isEmpty(sunrise) && !TextUtils.isEmpty(sunset)) {
                                tvSunSetSet.text = "日出$sunrise" + "  日落$sunset"
                            }
                        }

                        tvWeatherDesc.text = entity.description ?: "--"
                        data.realTime?.let {
                            // This changes the entry inside items itself, so the real-time values
                            // also appear in that hour's cell below. Wind speed becomes integer
                            // text, so 3.7 becomes "3".
                            entity.temp = it.temp.toFloat()
                            entity.skycon = it.skycon
                            entity.windDirection = it.windDirection
                            entity.windSpeed = "${it.windSpeed.toInt()}"
                        }
                        // Starting one hour back means a match at index 5 gives currentIndex 4.
                        // The window then covers indices 4–27 and needs at least 28 entries. A
                        // match at index 0 starts at 0.
                        if (index > 0) { // 至少取当前小时的全部数据
                            currentIndex = index - 1
                        } else {
                            currentIndex = index
                        }
                        // This only ends the current lambda call, so the scan continues. If
                        // several entries match the current hour, the last one decides
                        // currentIndex and the texts.
                        return@forEachIndexed
                    }
                }

                // Only the sunrise/sunset text is cleared when no hour matched; the description
                // keeps its old value.
                if (!isCurrent) {
                    tvSunSetSet.text = null
                }


                // currentIndex is still -1 when nothing matched, so the window then starts at the
                // first entry. For example, with 30 items and start 4, 4 + 24 = 28 ≤ 30, so the
                // strip is built.
                currentIndex = currentIndex.coerceAtLeast(0)
                // 当前小时数据不够24个的时候不显示
                if (items.size < currentIndex + HOUR_SIZE) return

                for (i in currentIndex until currentIndex + HOUR_SIZE) {
                    val entity = items[i]
                    // A cell is labelled "现在" by checking its own hour, so with a one-hour-back
                    // start the second cell gets this label.
                    val isNow = DateFormatUtil.isCurrentHour(entity.date, entity.getTime())
                    // The divider is drawn only on the first cell, and only when a current hour
                    // was found.
                    val showLine = isCurrent && i == currentIndex   // 只有现在后加一条分割线
                    hours.add(
                        HourTempData(
                            weatherIcon = WeatherResourceMapper.skyconIconRes(entity.skycon),
                            weatherBg = WeatherResourceMapper.skyconBgRes(entity.skycon),
                            temp = entity.temp.roundToInt(),
                            windDirect = entity.windDirection ?: "--",
                            windLevel = WindUtils.getWindLevel(entity.windSpeed),
                            quality = WeatherResourceMapper.aqiLevelText(entity.aqi.toInt()),
                            qualityColor = WeatherResourceMapper.aqiColor(
                                entity.aqi
                            ),
                            date = if (isNow) "现在" else entity.getTime(),
                            isShowLine = showLine
                        )
                    )
                    if (hours.size > HOUR_SIZE) {
                        break
                    }
                }
                // Reached only when the full 24-entry window fits.
                mHourTempAdapter?.setData(hours)
            }

        }
    }
}
