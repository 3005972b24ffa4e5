/*
 * Checks WeatherViewModel's cold-start auto broadcast against a local server, with the audio for
 * 310115 registered so VoicePlayer can play it. start sets the voice switch and hands the startup
 * info to the view model as the splash would. It then waits for a successful home-weather load,
 * and each test expects either playback or silence. tearDown stops playback before the server.
 */
package com.quavemex.module.weather.home.vm

import com.component.voice.player.VoicePlayer
import com.quavemex.common.data.CurrentCity
import com.quavemex.weather.server.WeatherServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.StartupTasks
import unnamed.decodeServedAudio
import unnamed.startWeatherServer
import unnamed.waitUntil
import java.util.concurrent.TimeUnit

/** The auto broadcast: with the voice settings' switch on, the first weather shown at a start plays the city's voice once. */
@RunWith(RobolectricTestRunner::class)
class AutoVoicePlayTest {
    private lateinit var server: WeatherServer

    @Before
    fun setUp() {
        server = startWeatherServer()
        decodeServedAudio(server.url() + "/weatapi/voice/310115.wav")
        CurrentCity.setAreaCode("310115")
    }

    @After
    fun tearDown() {
        VoicePlayer.stopPlay()
        server.stop()
    }

    /**
     * The switch is set before getStartupInfo is read, so the startup info reflects the value
     * under test.
     */
    private fun start(enabled: Boolean): WeatherViewModel {
        StartupTasks.setVoiceBroadcastEnabled(enabled)
        // What the splash does at a cold start.
        WeatherViewModel.setStartupInfo(StartupTasks.getStartupInfo())
        val vm = WeatherViewModel()
        vm.loadHomeWeather("310115")
        waitUntil("the weather") { vm.getHomeWeatherList().value?.isSuccess == true }
        return vm
    }

    @Test
    fun enabledPlaysTheCityVoiceOnceTheWeatherShows() {
        start(true)
        waitUntil("the broadcast") { VoicePlayer.isPlaying() }
        // isAppStart must be cleared once the broadcast has played.
        assertFalse(WeatherViewModel.isAppStart)
    }

    @Test
    fun disabledStaysSilent() {
        start(false)
        // Advances the main looper's clock by two seconds, giving any delayed broadcast time to
        // start before silence is asserted.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertFalse(VoicePlayer.isPlaying())
    }
}
