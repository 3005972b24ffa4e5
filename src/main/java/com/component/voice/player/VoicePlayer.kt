/*
 * Keeps at most one MediaPlayer. Each start releases the previous one, and the new player is
 * stored before it prepares, so isPlaying is true while it loads. Every end goes through stopPlay,
 * whether it comes from completion, an error, a failed source or an explicit stop; stopPlay clears
 * the player and tells the callbacks.
 */
package com.component.voice.player

import android.media.AudioAttributes
import android.media.MediaPlayer
import unnamed.AppLogger
import unnamed.VoiceSourceHolder

/**
 * The weather voice player: plays the audio at a URL with MediaPlayer. It counts as playing from
 * the start request until the audio ends, is stopped or fails; the registered callbacks hear
 * onStart when the sound begins and onStop when it ends.
 */
object VoicePlayer {
    private var player: MediaPlayer? = null
    /**
     * A set, so registering the same callback twice is ignored, and callbacks are told in the
     * order they registered.
     */
    private val callbacks = LinkedHashSet<SimpleVoicePlayCallback>()

    /** Read as a property (`isPlaying`) and as a call (`isPlaying()`). */
    val isPlaying: Boolean
        /**
         * Renamed on the JVM so that the property's getter does not clash with the isPlaying()
         * function below.
         */
        @JvmName("playing") get() = player != null

    fun isPlaying(): Boolean = isPlaying

    fun registerOnVoicePlayCallback(callback: SimpleVoicePlayCallback) {
        callbacks.add(callback)
    }

    /** Plays [url]; [from] names the caller (e.g. "notificationBar") in the log. */
    fun startPlay(url: String, extra: Any?, from: String) {
        stopPlay()
        AppLogger.info("voice", "play $url from $from")
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
        )
        mediaPlayer.setOnPreparedListener {
            it.start()
            // The callbacks are iterated over a copy, so one of them may register another while
            // being told.
            callbacks.toList().forEach { callback -> callback.onStart() }
        }
        mediaPlayer.setOnCompletionListener { stopPlay() }
        mediaPlayer.setOnErrorListener { _, what, _ ->
            AppLogger.error("voice", "play error $what")
            stopPlay()
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            true
        }
        try {
            mediaPlayer.setDataSource(url)
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            AppLogger.error("voice", "no audio at $url: ${e.message}")
            stopPlay()
        }
    }

    /** Plays the weather voice of the current source ([VoiceSourceHolder]). */
    fun startPlay() {
        startPlay(VoiceSourceHolder.voiceData().value?.voiceUrl() ?: "", null, "auto")
    }

    fun stopPlay() {
        val mediaPlayer = player ?: return
        player = null
        mediaPlayer.release()
        callbacks.toList().forEach { it.onStop() }
    }

    /** The app went to the background: the voice stops. */
    fun onBackgroundStop() {
        stopPlay()
    }
}
