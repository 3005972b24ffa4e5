/*
 * Voice tab. The view model's first voice entry becomes the one to play, and its city is shown.
 * The play button stops playback when the player is playing and otherwise starts that entry.
 * Label, text and icon follow VoicePlayer's own state through its start and stop callbacks, so
 * playback started elsewhere shows here too. A voicePlay event on the bus also starts playback.
 */
package com.quavemex.module.weather.voice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.comm.res.R
import com.component.voice.player.SimpleVoicePlayCallback
import com.component.voice.player.VoicePlayer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.library.framework.ui.BaseFragment
import com.quavemex.common.data.VoicePlayEntity
import com.quavemex.module.weather.voice.vm.VoicePlayViewModel

/** The voice broadcast tab: plays and stops the current city's weather voice. */
class VoicePlayFragment : BaseFragment() {

    private val mViewModel by viewModels<VoicePlayViewModel>()
    /**
     * Null until the source delivers, or when it delivers an empty list; play then does nothing.
     */
    private var mVoice: VoicePlayEntity? = null
    private lateinit var tvCity: TextView
    private lateinit var tvState: TextView
    private lateinit var tvPlay: TextView
    private lateinit var ivIcon: ImageView

    override fun getCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.weather_fragment_voice_play, container, false)

    override fun initView(view: View) {
        tvCity = view.findViewById(R.id.tv_voice_city)
        tvState = view.findViewById(R.id.tv_voice_state)
        tvPlay = view.findViewById(R.id.tv_voice_play)
        ivIcon = view.findViewById(R.id.iv_voice_icon)
        tvPlay.setOnClickListener {
            // Decides by the player's own state, so a tap stops playback whichever screen started
            // it.
            if (VoicePlayer.isPlaying()) VoicePlayer.stopPlay() else play()
        }
        VoicePlayer.registerOnVoicePlayCallback(object : SimpleVoicePlayCallback() {
            override fun onStart() = showState()

            override fun onStop() = showState()
        })
        // Sets the first state here, since the callbacks fire only on the next start or stop.
        showState()
    }

    override fun initData() {
        mViewModel.source.observe(viewLifecycleOwner) { voices ->
            mVoice = voices.firstOrNull()
            tvCity.text = mVoice?.cityName
        }
        // The home voice button posts this, then opens this tab.
        LiveEventBus.get<String>("voicePlay").observe(viewLifecycleOwner) { play() }
    }

    private fun play() {
        mVoice?.let { VoicePlayer.startPlay(it.voiceUrl, null, "voiceTab") }
    }

    private fun showState() {
        val playing = VoicePlayer.isPlaying()
        tvState.setText(if (playing) R.string.voice_state_playing else R.string.voice_state_idle)
        tvPlay.setText(if (playing) R.string.voice_stop else R.string.voice_play)
        ivIcon.setImageResource(if (playing) R.drawable.voice_icon_playing else R.drawable.voice_icon_start_play)
    }
}
