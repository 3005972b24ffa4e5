/*
 * Shows or hides a minute-precipitation card and chooses between a rain chart and a plain text
 * description. The precipitation_2h values are turned into floats, and the chart branch runs only
 * when homeRain is set and at least one value is above zero. Tapping the card reports an event and
 * opens GraphicActivity.
 */
package com.quavemex.module.weather.holder

import android.view.View
import com.comm.res.databinding.WeatherMinuteRainBinding
import com.comm.res.widget.MinuteRainChartView
import com.quavemex.common.data.MinuteRainVO
import com.quavemex.module.weather.graphic.GraphicActivity
import unnamed.EventTracker

/**
 * 实时降水
 */
class MinuteRainViewHolder(val binding: WeatherMinuteRainBinding) :
    BaseViewHolder<MinuteRainVO>(binding.root) {

    override fun bindData(data: MinuteRainVO) {
        super.bindData(data)
        val minutesRainEntity = data.minutesRainEntity
        // When minutesRainEntity is null, visibility and texts stay as an earlier bind left them,
        // and only the click listener is set.
        if (minutesRainEntity != null) {
            // The early return also skips setting the click listener, which does not matter while
            // the card is GONE.
            if (!minutesRainEntity.isShow) {
                binding.root.visibility = View.GONE
                return
            }
            binding.root.visibility = View.VISIBLE
            val minList = ArrayList<Float>()
            minutesRainEntity.precipitation_2h?.let { array ->
                minList.addAll(array.map { it.toFloat() })
            }
            //判断是否需要展示分钟降水曲线
            val isShowRainGraphic =
                minList.isNotEmpty() && minList.firstOrNull { it > 0 } != null
            // For example, [0.0, 0.0, 0.3] with homeRain true shows the chart. All zeros, an empty
            // or null array, or homeRain false show the text view instead.
            if (minutesRainEntity.homeRain && isShowRainGraphic) {
                binding.rainRootView.visibility = View.VISIBLE
                binding.notRainRootView.visibility = View.GONE
                binding.tvRainDesc.text = minutesRainEntity.description
                // RAIN is chosen only when weatherType equals "雨" exactly. Any other value,
                // including null, draws the SNOW type.
                binding.rainChartView.setRainData(
                    minList, if ("雨" == minutesRainEntity.weatherType)
                        MinuteRainChartView.RainType.RAIN
                    else
                        MinuteRainChartView.RainType.SNOW
                )
            } else {
                binding.rainRootView.visibility = View.GONE
                binding.notRainRootView.visibility = View.VISIBLE
                binding.tvNotRainDesc.text = minutesRainEntity.description
            }
        }
        binding.root.setOnClickListener {
            EventTracker.instance.report("minute")
            startActivity(GraphicActivity::class.java)
        }
    }
}
