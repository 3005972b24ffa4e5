/*
 * Opens HostActivity on the voice tab through HostTesting with the current city set, then drives
 * VoicePlayFragment's play button against audio served by a local weather server. The button text
 * and state line must follow VoicePlayer: 播报 when idle, and 停止 with the playing state while the
 * city's voice plays. tearDown closes activities and stops playback before the server, so no test
 * leaves audio running.
 */
package com.quavemex.module.weather.voice

import android.widget.TextView
import com.comm.res.R
import com.duo.duo.airs.R as AppR
import com.component.voice.player.VoicePlayer
import com.quavemex.common.data.CurrentCity
import com.quavemex.weather.server.WeatherServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import unnamed.AdTesting
import unnamed.HostTesting
import unnamed.decodeServedAudio
import unnamed.startWeatherServer

@RunWith(RobolectricTestRunner::class)
class VoicePlayFragmentTest {
    private lateinit var server: WeatherServer

    @Before
    fun setUp() {
        server = startWeatherServer()
        AdTesting.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        HostTesting.closeAll()
        VoicePlayer.stopPlay()
        server.stop()
    }

    /** The tab plays the current city's audio from the server; its button stops it. */
    @Test
    fun playsTheCurrentCityWeatherVoice() {
        // Only the city's audio is known to the device's decoder: any other URL would stop at once.
        decodeServedAudio(server.url() + "/weatapi/voice/110108.wav")
        // Both values are set before the tab opens, and the tab must show this name at once.
        CurrentCity.setCityName("海淀区")
        CurrentCity.setAreaCode("110108")
        val tab = HostTesting.tab(HostTesting.open(AppR.id.nav_voice)).requireView()
        val play = tab.findViewById<TextView>(R.id.tv_voice_play)
        val state = tab.findViewById<TextView>(R.id.tv_voice_state)
        assertEquals("海淀区", tab.findViewById<TextView>(R.id.tv_voice_city).text.toString())
        assertEquals("播报", play.text.toString())

        play.performClick()
        // Playback starts through the main looper, so it is idled before checking.
        ShadowLooper.idleMainLooper()
        assertTrue(VoicePlayer.isPlaying())
        assertEquals("正在播报天气", state.text.toString())
        assertEquals("停止", play.text.toString())
        play.performClick()
        // Stopping is checked right after the click, without idling, so it must take effect at
        // once.
        assertFalse(VoicePlayer.isPlaying())
        assertEquals("播报", play.text.toString())
    }
}
