/*
 * Reads and writes the settings switches in LocalPrefs under fixed keys and gives them the names
 * the start path asks for. start hands the consented start's work to ToolsInit.
 */
package unnamed

/**
 * The switches the settings screens keep: the resident weather notification, push messages and
 * the automatic voice broadcast at start.
 */
object StartupTasks {

    /**
     * Changing these key strings loses every stored choice, because reads would then fall back to
     * the defaults.
     */
    private const val KEY_WEATHER_NOTIFY = "key_weather_notify"
    private const val KEY_MESSAGE_NOTIFY = "key_message_notify"
    private const val KEY_VOICE_BROADCAST = "key_voice_broadcast"

    /**
     * Off until the user turns it on, so a fresh install starts no WeatherService.
     */
    fun isWeatherNotifyEnabled(): Boolean = LocalPrefs.getBoolean(KEY_WEATHER_NOTIFY, false)

    fun setWeatherNotifyEnabled(enabled: Boolean) = LocalPrefs.putBoolean(KEY_WEATHER_NOTIFY, enabled)

    /**
     * HostActivity starts WeatherService on the switch the settings tab writes.
     */
    fun shouldStartWeatherService(): Boolean = isWeatherNotifyEnabled()

    /**
     * Unlike the other two switches, push messages default to on when nothing is stored.
     */
    fun isMessageNotifyEnabled(): Boolean = LocalPrefs.getBoolean(KEY_MESSAGE_NOTIFY, true)

    fun setMessageNotifyEnabled(enabled: Boolean) = LocalPrefs.putBoolean(KEY_MESSAGE_NOTIFY, enabled)

    fun isVoiceBroadcastEnabled(): Boolean = LocalPrefs.getBoolean(KEY_VOICE_BROADCAST, false)

    fun setVoiceBroadcastEnabled(enabled: Boolean) = LocalPrefs.putBoolean(KEY_VOICE_BROADCAST, enabled)

    /** What a start (cold, from the splash) hands the home tab: whether it broadcasts the weather once shown. */
    fun getStartupInfo(): Boolean = isVoiceBroadcastEnabled()

    /** The same for a hot start. */
    fun getHotStartupInfo(): Boolean = getStartupInfo()

    /** The consented start's jobs, off the main thread once the local database is open: the statistics uploads (their timer kept if already running). */
    fun start() = ToolsInit.start()
}
