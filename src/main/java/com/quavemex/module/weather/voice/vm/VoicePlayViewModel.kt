package com.quavemex.module.weather.voice.vm

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.quavemex.common.data.VoicePlayEntity

class VoicePlayViewModel:ViewModel() {
    /**
     * Other LiveData can feed this list through addSource while it is observed.
     */
    val source = MediatorLiveData<List<VoicePlayEntity>>()
}
