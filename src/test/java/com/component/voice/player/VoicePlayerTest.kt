/*
 * Checks the VoicePlayer singleton against a local weather server. A callback registered in setUp
 * adds "start" and "stop" to events, and each test compares that list with what playback should
 * report. Both tests call decodeServedAudio on the URL before startPlay. tearDown stops playback
 * before it stops the server, so a run left playing does not outlive the server it reads from.
 */
package com.component.voice.player

import android.os.Looper
import com.quavemex.weather.server.WeatherServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.decodeServedAudio
import unnamed.startWeatherServer

@RunWith(RobolectricTestRunner::class)
class VoicePlayerTest {
    private lateinit var server: WeatherServer
    private val events = ArrayList<String>()

    @Before
    fun setUp() {
        server = startWeatherServer()
        // JUnit builds a new test instance for every test, so events starts empty each time while
        // the callback is registered again.
        VoicePlayer.registerOnVoicePlayCallback(object : SimpleVoicePlayCallback() {
            override fun onStart() { events += "start" }
            override fun onStop() { events += "stop" }
        })
    }

    @After
    fun tearDown() {
        VoicePlayer.stopPlay()
        server.stop()
    }

    @Test
    fun playsTheServedAudioToItsEndOrUntilStopped() {
        val url = server.url() + "/weatapi/voice/310115.wav"
        decodeServedAudio(url)
        VoicePlayer.startPlay(url, null, "test")
        assertTrue(VoicePlayer.isPlaying)
        // Draining the main looper delivers the start callback. The one-second idle after it lets
        // the served clip play to its end, which must report stop exactly once.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("start"), events)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(VoicePlayer.isPlaying())
        assertEquals(listOf("start", "stop"), events)

        // The second run is stopped by hand while it plays and must add its own start and stop
        // pair.
        VoicePlayer.startPlay(url, null, "test")
        shadowOf(Looper.getMainLooper()).idle()
        VoicePlayer.stopPlay()
        assertFalse(VoicePlayer.isPlaying())
        assertEquals(listOf("start", "stop", "start", "stop"), events)
    }

    @Test
    fun audioTheServerDoesNotHoldStopsAtOnce() {
        val url = server.url() + "/weatapi/voice/999999.wav"
        decodeServedAudio(url)
        VoicePlayer.startPlay(url, null, "test")
        // An address the server holds no audio for never reaches the playing state and reports
        // stop at once, with no start before it.
        assertFalse(VoicePlayer.isPlaying)
        assertEquals(listOf("stop"), events)
    }
}
