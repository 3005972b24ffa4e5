/*
 * Resolves the two weather API base hosts, letting one system property override both resource
 * values.
 */
package unnamed

import com.duo.duo.airs.R

object ServiceLocator {
    /** Set to a host (e.g. http://127.0.0.1:8080) to point both API hosts at it; runs and tests point it at the replacement server. */
    const val HOST_PROPERTY = "weather.api.host"

    class Hosts(val primary: String, val secondary: String)

    /** The weather API hosts: the system property [HOST_PROPERTY] when set, else the string resources weather_api_primary/secondary. */
    fun getHosts(): Hosts {
        /**
         * When the property is set, the same value is returned as both primary and secondary.
         */
        System.getProperty(HOST_PROPERTY)?.let { return Hosts(it, it) }
        /**
         * Without the property, AppContextHolder must already hold a context.
         */
        val context = AppContextHolder.getContext()
        return Hosts(context.getString(R.string.weather_api_primary), context.getString(R.string.weather_api_secondary))
    }
}
