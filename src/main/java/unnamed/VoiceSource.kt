/*
 * Pairs an area code with its city name. voiceUrl appends the code's .wav path to the primary host
 * that ServiceLocator provides.
 */
package unnamed

/** The city whose weather voice is played (the current city), and the audio the weather server holds for it. */
class VoiceSource(val areaCode: String?, val cityName: String?) {
    fun areaCode(): String? = areaCode

    fun voiceUrl(): String = ServiceLocator.getHosts().primary + "/weatapi/voice/$areaCode.wav"
}
