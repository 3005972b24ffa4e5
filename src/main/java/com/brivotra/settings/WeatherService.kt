/*
 * Keeps a notification in step with the shared weather LiveData from WeatherNotifyHolder and with
 * VoicePlayer's playback. onCreate builds the notification, then hooks up the voice callback and a
 * forever-observer; each weather change reposts the notification. While the voice plays, a
 * main-thread Handler loop cycles the weather's level and reposts each frame. onDestroy removes
 * the frames, the observer, the receiver and the notification.
 */
package com.brivotra.settings

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.lifecycle.Observer
import com.component.voice.player.SimpleVoicePlayCallback
import com.component.voice.player.VoicePlayer
import com.quavemex.common.data.biz.Weather
import unnamed.WeatherNotifyHolder

/**
 * Keeps the resident weather notification: started and stopped by the settings switch (and by
 * HostActivity at start while the switch is on), it posts the current city's weather whenever
 * the home page updates it, steps the listen button's frames while the voice plays, and removes
 * the notification when stopped.
 */
class WeatherService : Service() {

    private lateinit var notification: WeatherNotification
    /**
     * False after onDestroy, so a voice start or stop reported then neither starts frames nor
     * reposts the cancelled notification.
     */
    private var running = false
    private val handler = Handler(Looper.getMainLooper())

    /**
     * No weather yet posts the no-data panel, whose tap opens the home tab.
     */
    private val weatherObserver = Observer<Weather?> { weather ->
        notification.show(weather ?: Weather(), this)
    }

    /**
     * Frames 1..3 of the listen button, one every 500 ms.
     */
    private val listenFrame = object : Runnable {
        override fun run() {
            // With no weather shown yet the loop ends here without posting itself again.
            val weather = notification.weather ?: return
            // Cycles 0→1, 1→2, 2→3, 3→1, so the loop shows frames 1..3 and 0 stays the resting
            // frame that onStop sets.
            weather.level = weather.level % 3 + 1
            notification.show(weather, this@WeatherService)
            handler.postDelayed(this, 500)
        }
    }

    private val voiceCallback = object : SimpleVoicePlayCallback() {
        override fun onStart() {
            // Posting at once shows the first frame without waiting the 500 ms delay.
            if (running) handler.post(listenFrame)
        }

        override fun onStop() {
            // Removing the queued frame first keeps it from overwriting the resting level 0 set
            // just below.
            handler.removeCallbacks(listenFrame)
            val weather = notification.weather ?: return
            weather.level = 0
            if (running) notification.show(weather, this@WeatherService)
        }
    }

    override fun onCreate() {
        super.onCreate()
        running = true
        // The notification has to exist before the observer or the voice callback can fire, since
        // both read this lateinit field.
        notification = WeatherNotification(this)
        notification.createChannel()
        notification.registerReceiver()
        VoicePlayer.registerOnVoicePlayCallback(voiceCallback)
        val data = WeatherNotifyHolder.getWeatherData()
        // observeForever delivers only a value that has been set, so with none the observer is
        // called once by hand to post the no-data panel straight away.
        if (data.value == null) weatherObserver.onChanged(null)
        data.observeForever(weatherObserver)
    }

    /**
     * The service is only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        running = false
        handler.removeCallbacks(listenFrame)
        // Without removing the forever-observer, later weather updates would repost the
        // notification after the service is gone.
        WeatherNotifyHolder.getWeatherData().removeObserver(weatherObserver)
        notification.unregisterReceiver()
        notification.cancel()
        super.onDestroy()
    }
}
