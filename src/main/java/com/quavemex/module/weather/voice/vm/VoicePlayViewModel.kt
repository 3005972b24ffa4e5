package com.quavemex.module.weather.voice.vm

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.quavemex.common.data.VoicePlayEntity
import unnamed.VoiceSourceHolder

class VoicePlayViewModel:ViewModel() {
    /**
     * Other LiveData can feed this list through addSource while it is observed.
     */
    val source = MediatorLiveData<List<VoicePlayEntity>>()

    init {
        // The voice source, the current city, is the voice the tab plays.
        source.addSource(VoiceSourceHolder.liveData) { voice ->
            source.value = listOfNotNull(voice?.let { VoicePlayEntity(it.cityName, it.voiceUrl()) })
        }
    }
}
