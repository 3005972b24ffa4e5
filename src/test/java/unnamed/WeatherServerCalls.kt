/*
 * Wires the tests to an in-process weather server and waits for the app's asynchronous LiveData
 * answers by pumping the Robolectric main looper. startWeatherServer has to run before any
 * repository request, because ApiClient is set up with hosts that are read only after the host
 * property names this server.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.quavemex.weather.server.WeatherServer
import java.nio.file.Path
import java.nio.file.Paths
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Starts the replacement weather server on the sample data (or [dataFile]) and sets the app's API client up on it, as MyApplication does. */
fun startWeatherServer(dataFile: Path = Paths.get("stubs/server/weather-data.json")): WeatherServer {
    LocalPrefs.init(RuntimeEnvironment.getApplication())
    AppContextHolder.register(AppContextHolder.Builder(RuntimeEnvironment.getApplication()))
    val server = WeatherServer.start(dataFile)
    System.setProperty(ServiceLocator.HOST_PROPERTY, server.url())
    val hosts = ServiceLocator.getHosts()
    ApiClient.init(RuntimeEnvironment.getApplication(), "1", EnvConfig.EnvType.Product.ordinal, hosts.primary + "/weatapi/", hosts.secondary + "/weatapi/")
    return server
}

/** The first value the LiveData gets, running the main looper while the request is under way. */
fun <T> LiveData<T>.await(): T {
    var value: T? = null
    observeForever { value = it }
    val end = System.currentTimeMillis() + 10_000
    // Polls every 5 ms and idles the main looper so that posted results reach the observer. A null
    // value counts as no answer yet, so a LiveData that delivers null times out after 10 s.
    while (value == null && System.currentTimeMillis() < end) {
        Thread.sleep(5)
        ShadowLooper.idleMainLooper()
    }
    return value ?: throw AssertionError("no answer within 10 s")
}
