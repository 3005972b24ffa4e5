/*
 * Waits 800 ms, clears the startup broadcast flag, then toggles the voice player: it stops the
 * player if it is playing and starts it otherwise.
 */
package com.quavemex.module.weather.home.vm

import com.component.voice.player.VoicePlayer
import kotlinx.coroutines.delay
import unnamed.AppLogger

internal object AutoVoicePlayTask {
    suspend fun run() {
        delay(800)
        AppLogger.info("ztx", "自动语音播报")
        WeatherViewModel.isAppStart = false
        VoicePlayer.let {
            if (it.isPlaying) {
                it.stopPlay()
            } else {
                it.startPlay()
            }
        }
    }
}
