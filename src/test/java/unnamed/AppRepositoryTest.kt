/*
 * Calls AppRepository against a local weather server that is started before and stopped after each
 * test. The base config is decoded and loaded into ConfigHolder, and a logout must reach the
 * server once.
 */
package unnamed

import com.quavemex.weather.server.WeatherServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppRepositoryTest {
    private lateinit var server: WeatherServer

    @Before
    fun setUp() {
        server = startWeatherServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun configLoadsTheServersSwitchesAndHotStartTime() {
        val result = AppRepository().getBaseConfig().await()
        assertTrue(result.succeeded())
        // The payload is a string that must go through JsonDecoder before ConfigHolder can load
        // it.
        ConfigHolder.load(JsonDecoder.decode(result.payload() as String))
        assertEquals("60", ConfigHolder.getInstance().global.start_hot_time)
        assertTrue(com.quavemex.common.data.biz.SwitchConfig.isSwitchNewsHome(ConfigHolder.getConfig().switch))
    }

    @Test
    fun logoutReachesTheServer() {
        assertTrue(AppRepository().getLogoutResult().await().isSuccess)
        assertEquals(1, server.logouts())
    }
}
