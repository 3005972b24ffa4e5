package com.quavemex.module.weather.voice

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.comm.res.R
import com.component.voice.player.VoicePlayer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavemex.common.data.CurrentCity
import com.quavemex.weather.server.WeatherServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.decodeServedAudio
import unnamed.startWeatherServer

@RunWith(RobolectricTestRunner::class)
class VoicePlayFragmentTest {
    private lateinit var server: WeatherServer

    @Before
    fun setUp() {
        server = startWeatherServer()
    }

    @After
    fun tearDown() {
        VoicePlayer.stopPlay()
        server.stop()
    }

    /** The tab plays the current city's audio from the server; its button stops it; the home button's event plays it too. */
    @Test
    fun playsTheCurrentCityWeatherVoice() {
        // Only the city's audio is known to the device's decoder: any other URL would stop at once.
        decodeServedAudio(server.url() + "/weatapi/voice/110108.wav")
        CurrentCity.setCityName("海淀区")
        CurrentCity.setAreaCode("110108")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, VoicePlayFragment()).commitNow()
        val play = activity.findViewById<TextView>(R.id.tv_voice_play)
        val state = activity.findViewById<TextView>(R.id.tv_voice_state)
        assertEquals("海淀区", activity.findViewById<TextView>(R.id.tv_voice_city).text.toString())
        assertEquals("播报", play.text.toString())

        play.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(VoicePlayer.isPlaying())
        assertEquals("正在播报天气", state.text.toString())
        assertEquals("停止", play.text.toString())
        play.performClick()
        assertFalse(VoicePlayer.isPlaying())
        assertEquals("播报", play.text.toString())

        LiveEventBus.get<String>("voicePlay").post("点击了首页播报按钮，开始播报")
        ShadowLooper.idleMainLooper()
        assertTrue(VoicePlayer.isPlaying())
        assertEquals("正在播报天气", state.text.toString())
    }
}
