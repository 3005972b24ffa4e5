/*
 * Robolectric tests for the resident weather notification. The first test posts weather through
 * WeatherNotifyHolder to a created WeatherService, inflates the posted content view and clicks its
 * buttons. The second builds views from WeatherNotification directly, in day mode, in night mode
 * and with empty weather. The third checks how WeatherNotifier.toWeather combines real-time
 * weather, a 45-day list and minute rain into the display model. The first test needs the weather
 * server and a decoded voice URL before the service starts, and it stops playback and the server
 * in finally.
 */
package com.brivotra.settings

import android.app.Application
import android.app.NotificationManager
import android.app.UiModeManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.comm.res.R
import com.component.voice.player.VoicePlayer
import com.quavemex.common.data.D45WeatherX
import com.quavemex.common.data.MinutesRain
import com.quavemex.common.data.RealWeatherEntity
import com.quavemex.common.data.Temp
import com.quavemex.common.data.biz.Weather
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.LocalPrefs
import unnamed.PushRouter
import unnamed.VoiceSourceHolder
import unnamed.WeatherNotifier
import unnamed.WeatherNotifyHolder
import unnamed.decodeServedAudio
import unnamed.startWeatherServer

@RunWith(RobolectricTestRunner::class)
class WeatherNotificationTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use takes a fresh shadow of the notification manager.
     */
    private val manager get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * Fixed display values in which only the rain text and the weather type vary; by default the
     * rain is empty and the type is null.
     */
    private fun weather(rain: String = "", type: String? = null) =
        Weather(R.drawable.weather_yin, R.drawable.weather_shape_air_level_2, 0, "浦东新区", "良 57", "阴 4°", "4~13°", "08:00 发布", rain, type)

    @Test
    fun buttonsOpenTheHomeAndFortyFiveDayTabsAndListenPlaysTheCityVoice() {
        // Started first, because the push routing, the voice source and the audio decoding below
        // all go through it.
        val server = startWeatherServer()
        try {
            PushRouter.setup(app)
            VoiceSourceHolder.update("310115", "浦东新区")
            val url = VoiceSourceHolder.voiceData().value!!.voiceUrl()
            // The city voice URL must resolve to audio that can be decoded before the listen
            // button is clicked.
            decodeServedAudio(url)
            Robolectric.buildService(WeatherService::class.java).create()
            WeatherNotifyHolder.getWeatherData().value = weather()
            // 9337 is the id the service posts under; applying the RemoteViews inflates real views
            // whose click intents can be fired.
            val shown = manager.getNotification(9337).contentView.apply(app, null)

            // Both buttons must open HostActivity with the same origin and the default-position
            // flag, and differ only in the tab.
            for ((button, tab) in listOf(R.id.notify_content to "tab_main", R.id.notify_to_45 to "tab_45")) {
                shown.findViewById<View>(button).performClick()
                val opened = shadowOf(app).nextStartedActivity
                assertEquals("com.quavemex.weather.HostActivity", opened.component!!.className)
                assertEquals(tab, opened.getStringExtra("key_tab"))
                assertEquals("resident_notification", opened.getStringExtra("key_form"))
                assertTrue(opened.getBooleanExtra("key_position_default", false))
            }

            shown.findViewById<View>(R.id.notify_to_listen).performClick()
            // Runs any work the click posted to the main looper before playback is checked.
            ShadowLooper.idleMainLooper()
            assertTrue(VoicePlayer.isPlaying)
        } finally {
            VoicePlayer.stopPlay()
            server.stop()
        }
    }

    @Test
    fun nightModeTakesTheDarkLayoutsAndTheExpandedOneShowsTheMinuteRain() {
        LocalPrefs.init(app)
        val notification = WeatherNotification(app)
        notification.weather = weather("1小时后有小雪", "雪")
        // In the default UI mode the light layout is chosen; layoutId is compared without
        // inflating.
        assertEquals(R.layout.permanet_notification_view_normal, notification.createNormalView().layoutId)
        val expanded = notification.createExpandedView().apply(app, null)
        assertEquals("1小时后有小雪", expanded.findViewById<TextView>(R.id.notify_minute_rain_decs).text)
        assertEquals(View.VISIBLE, expanded.findViewById<View>(R.id.notify_minute_rain_container).visibility)

        (app.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).nightMode = UiModeManager.MODE_NIGHT_YES
        assertEquals(R.layout.permanet_notification_view_normal_dark, notification.createNormalView().layoutId)
        assertEquals(R.layout.permanet_notification_view_expend_dark, notification.createExpandedView().layoutId)

        // An empty Weather must switch the view to its no-data state.
        notification.weather = Weather()
        val noData = notification.createNormalView().apply(app, null)
        assertEquals(View.VISIBLE, noData.findViewById<View>(R.id.notify_weather_no_data).visibility)
        assertEquals(View.GONE, noData.findViewById<View>(R.id.notify_weather_info).visibility)
    }

    @Test
    fun notifiedWeatherTakesTodaysRangeAndTheRainOnlyWhileItShows() {
        val real = RealWeatherEntity().apply { temp = 4.6; skycon = "LIGHT_RAIN"; aqi = 57.0; aqiDesc = "良"; minTemp = "1"; maxTemp = "2" }
        // Builds a 45-day entry dated offset days from now that carries only a min/max
        // temperature.
        val day = { offset: Int, min: Double, max: Double ->
            D45WeatherX(System.currentTimeMillis() + offset * 86_400_000L, null, null, null, null, Temp(min, max), null, null, null, null, null, null)
        }
        val rain = MinutesRain(isShow = true, description = "半小时后有小雨", weatherType = "雨")
        // Yesterday's 0~9 comes first in the list, so 3~11 proves the range is taken from today's
        // 3.2~11.8 and truncated. Likewise temp 4.6 shows as 4.
        val weather = WeatherNotifier.toWeather(real, listOf(day(-1, 0.0, 9.0), day(0, 3.2, 11.8)), rain)
        assertEquals("小雨 4°", weather.wInfo)
        assertEquals("3~11°", weather.tInfo)
        assertEquals("半小时后有小雨", weather.rain)
        // With no 45-day list the range falls back to the real-time minTemp and maxTemp. With
        // isShow false the rain text is empty even though a description is present.
        assertEquals("1~2°", WeatherNotifier.toWeather(real, null, rain.copy(isShow = false)).tInfo)
        assertEquals("", WeatherNotifier.toWeather(real, null, rain.copy(isShow = false)).rain)
    }
}
