/*
 * Shows two text summaries of the coming days, one for temperature and one for rain, built from
 * the tempTrend of the bound data. It also shows a button that either plays voice content at once
 * or, while locked, first shows a rewarded video. The button label is set once at construction by
 * updateLookOverButtonState, which is public so callers can refresh it. When the video finishes
 * and is then closed, the current time is saved under the ad key before playback starts. A load
 * error starts playback without saving anything.
 */
package com.quavemex.module.weather.holder

import android.view.View
import com.selnolix.componentbase.abs.AbsAdBusinessCallback
import com.selnolix.componentbase.model.AdInfoModel
import com.comm.res.databinding.WeatherFutureTrendLayoutBinding
import com.quavemex.common.data.D45FutureTrendVO
import com.quavemex.common.data.FutureTendencyData
import com.quavemex.common.data.WeatherTempTrendData
import unnamed.AdManager
import unnamed.EventTracker
import unnamed.LocalPrefs
import unnamed.LockState
import unnamed.ServiceHolder
import unnamed.SkyconUtils

/**
 * ViewHolder:预测未来趋势
 */
class FutureTendencyViewHolder(private val binding: WeatherFutureTrendLayoutBinding) :
    BaseViewHolder<D45FutureTrendVO>(binding.root) {
    init {
        // Playback goes through a nullable controller, so nothing plays when none is registered.
        // The click is tracked with the button's current label in both branches.
        binding.watchMovie.setOnClickListener {
            if (!LockState.isLocked()) {
                ServiceHolder.voiceController?.play(1)
            } else {
                AdManager.loadVideoAd(
                    "yixinnew_weather_yixinnew_video",
                    object : AbsAdBusinessCallback() {
                        // Set only by onAdVideoComplete. If the ad is closed before then, no time
                        // is stored and nothing plays.
                        private var videoCompleted = false

                        override fun onAdClose(infoModel: AdInfoModel?) {
                            super.onAdClose(infoModel)
                            if (videoCompleted) {
                                LocalPrefs.putLong(
                                    "yixinnew_weather_yixinnew_video",
                                    System.currentTimeMillis()
                                )
                                ServiceHolder.voiceController?.play(1)
                            }
                        }

                        // The failure flag is set and playback starts anyway, without recording an
                        // unlock time.
                        override fun onAdLoadError(business: String?, error: String?) {
                            super.onAdLoadError(business, error)
                            AdManager.setVideoLoadFailed(true)
                            ServiceHolder.voiceController?.play(1)
                        }

                        override fun onAdVideoComplete(infoModel: AdInfoModel?) {
                            super.onAdVideoComplete(infoModel)
                            videoCompleted = true
                        }
                    })
            }
            EventTracker.trackClick(binding.watchMovieTv.text.toString())

        }
        updateLookOverButtonState()
    }

    /**
     * 未来雨雪趋势
     */
    private fun getRainTrend(entity: WeatherTempTrendData): String {
        // This default text is kept unless findLastRainDate calls back with a positive count.
        var rainDesc = "近期无降雨天气"

        // The callback supplies the number of rainy days and the date of the nearest one, and both
        // go into the message.
        SkyconUtils.findLastRainDate(entity.dayInfos) { count, date ->
            if (count > 0) {
                rainDesc = "未来会有${count}天降雨天气，最近降雨会在${date}"
            }
        }
        return rainDesc
    }

    /**
     * 未来气温趋势
     */
    private fun getTempTrend(entity: WeatherTempTrendData): String {
        val downDayCount = entity.downTempDays //降温次数
        val upDayCount = entity.upTempDays //升温次数

        val maxTemp = entity.maxTemp.toInt()
        val minTemp = entity.minTemp.toInt()
        val tempAvg: Int = entity.maxTempAvg.toInt()

        // Branches are checked in order: both counts positive, then only drops, then only rises.
        // Only when there are neither rises nor drops does the text fall back to the average daily
        // high. Values are truncated by toInt, so 29.8 becomes 29 and -1.5 becomes -1. For
        // example, 2 rises and 0 drops picks the third branch.
        return when {
            downDayCount > 0 && upDayCount > 0 -> "未来天气温度会有${upDayCount}次升温，" +
                    "${downDayCount}次降温，最低温度${minTemp}°，最高温度${maxTemp}°"

            downDayCount > 0 -> "未来天气温度会有${downDayCount}次降温，最低温度${minTemp}°，最高温度${maxTemp}°"

            upDayCount > 0 -> "未来天气温度会有${upDayCount}次升温，最低温度${minTemp}°，最高温度${maxTemp}°"

            else -> "未来天气温度比较平稳，日平均最高温度为${tempAvg}，请随时关注中短期天气信息"
        }
    }

    /**
     * The unlock prompt and icon show only when LockState is locked and AdManager does not report
     * the video as unlocked. Otherwise the label reads "查看详情" and the icon is hidden.
     */
    fun updateLookOverButtonState() {
        val isVideoUnlocked = AdManager.isVideoUnlocked()
        if (LockState.isLocked() && !isVideoUnlocked) {
            binding.watchMovieTv.text = "看视频解锁"
            binding.watchMovieIv.visibility = View.VISIBLE
        } else {
            binding.watchMovieTv.text = "查看详情"
            binding.watchMovieIv.visibility = View.GONE
        }
    }

    /**
     * When tempTrend is null, both texts keep whatever a previous bind put there.
     */
    override fun bindData(data: D45FutureTrendVO) {
        data.tempTrend?.let { entity ->
            val info = FutureTendencyData(
                tempTendency = getTempTrend(entity),
                rainTendency = getRainTrend(entity)
            )
            binding.temperatureTrendDesc.text = info.tempTendency
            binding.rainTrendDesc.text = info.rainTendency
        }
    }

}
