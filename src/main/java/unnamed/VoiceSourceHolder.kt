/*
 * One LiveData of the current source, exposed directly and through two read-only views, plus an
 * area-code observer and a guarded update.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The current voice source: the city that the voice tab plays and the notification shows. One
 * LiveData read under the forms its callers use.
 */
object VoiceSourceHolder {
    val liveData = MutableLiveData<VoiceSource?>()

    fun getSourceData(): LiveData<VoiceSource?> = liveData

    fun voiceData(): LiveData<VoiceSource?> = liveData

    /** Tells [block] the area code of each new source. */
    fun observe(owner: LifecycleOwner, block: (String?) -> Unit) {
        liveData.observe(owner) { block(it?.areaCode) }
    }

    /** Makes the city [areaCode] the source, when it is not already. */
    fun update(areaCode: String, cityName: String) {
        // Empty codes and repeats are skipped, so observers fire only on a real city change.
        // Setting value directly requires the main thread.
        if (areaCode.isNotEmpty() && liveData.value?.areaCode != areaCode) {
            liveData.value = VoiceSource(areaCode, cityName)
        }
    }
}
