/*
 * Lets other modules reach the host's tab switching without depending on the host. The host
 * registers an implementation in ServiceHolder, and both button methods default to switchTab.
 */
package unnamed

/**
 * The host's tab switch, registered in [ServiceHolder] for the home cards. The numbers are the host
 * tab indexes: 1 the 45 days, 2 the voice broadcast, 3 the air quality.
 */
interface VoiceController {
    fun switchTab(index: Int)

    /** The 45-day card's button: opens tab [index]. */
    fun play(index: Int) = switchTab(index)

    /** The voice and air-quality buttons of the real-time card: open tab [index]. */
    fun startBroadcast(index: Int) = switchTab(index)
}

/** Holds the services the host registers for the other modules. */
object ServiceHolder {
    val instance: ServiceHolder get() = this

    /**
     * Null until the host registers; a later register replaces the earlier controller.
     */
    var voiceController: VoiceController? = null
        private set

    fun register(controller: VoiceController) {
        voiceController = controller
    }
}
