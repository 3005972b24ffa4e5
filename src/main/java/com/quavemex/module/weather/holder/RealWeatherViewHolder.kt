/*
 * Binds the home header: current conditions, a row of alert entries, and controls for feedback,
 * air quality and voice broadcast. Click listeners are wired once in init, while bindData fills
 * texts and icons from realTime, rebuilds the alert row and registers a voice callback.
 * mRealWeatherDesc is shared state: bindData writes the sky description and the feedback dialog
 * reads it when tapped. The voice callback swaps the play button image through post so the change
 * runs on the view's UI thread.
 */
package com.quavemex.module.weather.holder

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.comm.res.R
import com.comm.res.databinding.WeatherAlertViewBinding
import com.comm.res.databinding.WeatherRealtimeWeatherBinding
import com.component.voice.player.SimpleVoicePlayCallback
import com.component.voice.player.VoicePlayer
import com.quavemex.common.data.HomeFeedBackData
import com.quavemex.common.data.RealWeatherVO
import com.quavemex.common.data.biz.SwitchConfig
import com.quavemex.common.data.wind.WindUtils
import com.quavemex.module.weather.dialog.WeatherFeedBackDialog
import com.quavemex.module.weather.earlywarn.EarlyWarnActivity
import com.quavemex.module.weather.earlywarn.TyphoonDetailActivity
import com.quavemex.module.weather.liveweather.LiveWeatherActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import unnamed.AppLogger
import unnamed.ConfigHolder
import unnamed.EventTracker
import unnamed.ServiceHolder
import unnamed.TextFontHelper
import unnamed.WeatherResourceMapper

/**
 * 实时天气和台风预警
 */
class RealWeatherViewHolder(
    val binding: WeatherRealtimeWeatherBinding,
    private val fragmentManager: FragmentManager,
    private val submitCallback: ((HomeFeedBackData) -> Unit)? = null
) : BaseViewHolder<RealWeatherVO>(binding.root) {
    /**
     * This stays empty until a bind brings a non-null realTime. A feedback dialog opened before
     * that receives the empty string.
     */
    private var mRealWeatherDesc: String = ""
    /**
     * The same alert drawable is used while loading, for a null URL and on a load error, so every
     * alert entry always shows some icon.
     */
    private val requestOptions: RequestOptions = RequestOptions()
        .placeholder(R.drawable.weather_icon_default_alert)
        .fallback(R.drawable.weather_icon_default_alert)
        .error(R.drawable.weather_icon_default_alert)

    init {
        binding.tvRealtimeTemp.let { TextFontHelper.applyFont(it) }
        // Typhoon button visibility is decided once, when the holder is created. A later change to
        // the config switch only takes effect in holders created afterwards.
        if (SwitchConfig.isSwitchTyphoon(ConfigHolder.instance.config.`switch`)) {
            binding.ivTyphoon.visibility = View.VISIBLE
        } else {
            binding.ivTyphoon.visibility = View.GONE
        }
        binding.ivTyphoon.setOnClickListener {
            EventTracker.instance.report("typhoon")
            startActivity(
                TyphoonDetailActivity::class.java
            )
        }
        binding.realWeatherRoot.setOnClickListener {
            EventTracker.instance.report("temperature")
            startActivity(
                LiveWeatherActivity::class.java
            )
        }
        binding.feedBack.setOnClickListener { v: View? ->
            EventTracker.instance.report("feedBack")
            WeatherFeedBackDialog(
                mRealWeatherDesc
            ) { submitCallback?.invoke(it) }.show(fragmentManager, "weather_feed_back")
        }
        // The icon and the description share the same action: report "airquality" and start
        // broadcast mode 3.
        binding.airQualityIcon.setOnClickListener { v: View? ->
            EventTracker.instance.report("airquality")
            ServiceHolder.instance.voiceController?.startBroadcast(
                3
            )
        }
        binding.airQualityDesc.setOnClickListener { v: View? ->
            EventTracker.instance.report("airquality")
            ServiceHolder.instance.voiceController?.startBroadcast(
                3
            )
        }
        // Acts as a toggle. If audio is playing it stops; otherwise it posts on the "voicePlay"
        // bus channel and starts broadcast mode 2. The "voice" event is reported in both cases.
        binding.ivVoicePlay.setOnClickListener { v: View? ->
            if (VoicePlayer.isPlaying()) {
                VoicePlayer.stopPlay()
            } else {
                LiveEventBus.get<String>("voicePlay").post("点击了首页播报按钮，开始播报")
                ServiceHolder.instance.voiceController?.startBroadcast(
                    2
                )
            }
            EventTracker.instance.report("voice")
        }
    }


    override fun bindData(data: RealWeatherVO) {
        data.realTime?.let { realTimeBean ->
            binding.feedBack.visibility =
                if (realTimeBean.isLocationCity) View.VISIBLE else View.GONE
            binding.tvUpdateTime.text = "${realTimeBean.updateTime}更新"
            // toInt truncates toward zero, so 23.7 shows "23" and -0.5 shows "0".
            binding.tvRealtimeTemp.text = "${realTimeBean.temp.toInt()}"
            binding.tvWindDirection.text = realTimeBean.windDirection ?: "--"
            binding.tvWindSpeed.text = WindUtils.getWindLevel(realTimeBean.windSpeed.toString())
            binding.tvHumidity.text = "${realTimeBean.humidity.toInt()}%"
            mRealWeatherDesc = WeatherResourceMapper.instance.skyconDesc(realTimeBean.skycon)
            binding.tvRealtimeWeatherDesc.text = mRealWeatherDesc
            binding.ivWeatherIcon.setImageResource(
                WeatherResourceMapper.instance.skyconIcon(realTimeBean.skycon)
            )
            binding.airQualityIcon.setImageResource(
                WeatherResourceMapper.instance.aqiIcon( realTimeBean.aqi)
            )
            binding.airQualityDesc.text = realTimeBean.aqiDesc
        }
        // The alert row is cleared on every bind so that rebinding does not pile up duplicate
        // entries.
        binding.alertRootView.removeAllViews()
        data.alert?.forEachIndexed { index, alert ->
            val alertBinding = WeatherAlertViewBinding.inflate(
                LayoutInflater.from(binding.root.context), null, false
            )
            Glide.with(binding.root.context)
                .load(alert.homeIconSlicesUrl)
                .apply(requestOptions)
                .into(alertBinding.ivAlertIcon)
            // The whole alert list and the tapped index are passed, so the activity opens on the
            // entry the user tapped.
            alertBinding.root.setOnClickListener {
                EventTracker.instance.report("warning")
                AppLogger.e("lmn", "index = $index")
                EarlyWarnActivity.start(
                    binding.root.context,
                    data.alert,
                    index = index
                )
            }
            binding.alertRootView.addView(alertBinding.root)
        }
        // When no alert was added, visibility is not changed here. It keeps the layout's initial
        // state or whatever an earlier bind set.
        if (binding.alertRootView.childCount > 0) {
            binding.alertRootView.visibility = View.VISIBLE
        }
        // Registration happens on every bind, using the callback property declared below.
        VoicePlayer.registerOnVoicePlayCallback(voicePlayCallback)
    }

    /**
     * This property is initialized during construction after the init block. bindData runs only
     * after construction, so the callback is already set when it is registered.
     */
    private val voicePlayCallback: SimpleVoicePlayCallback = object : SimpleVoicePlayCallback() {
        override fun onStop() {
            super.onStop()
            AppLogger.e("lmn", "====onStop 首页播报按钮停止播放====")
            // post queues the image change on the view's UI thread, so a callback from a player
            // thread can safely touch the view. On stop, the pause drawable is restored.
            binding.ivVoicePlay.post {
                binding.ivVoicePlay.setImageResource(
                    R.drawable.weather_realtime_voice_pause
                )
            }
        }

        override fun onStart() {
            // On start, the playing drawable is loaded through Glide into the same button.
            binding.ivVoicePlay.post {
                AppLogger.e("lmn", "====onStart 首页播报按钮开始播放====")
                Glide.with(rootView)
                    .load(R.drawable.weather_realtime_weather_voice_playing)
                    .into(binding.ivVoicePlay)
            }
        }
    }
}
