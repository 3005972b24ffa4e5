/*
 * Tests WeatherViewModel's home-weather loading against a local server. A successful answer is
 * cached, and a repeat within thirty seconds is served from that cache even with the server
 * stopped. Once the window passes, the request goes out and its failure replaces the cached value.
 * A city with no cache gets an error value before the server answers.
 */
package com.quavemex.module.weather.home.vm

import com.quavemex.weather.server.WeatherServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.LocalPrefs
import unnamed.startWeatherServer
import unnamed.waitUntil

@RunWith(RobolectricTestRunner::class)
class WeatherViewModelTest {
    private lateinit var server: WeatherServer
    /**
     * JUnit creates a new test-class instance for each test method, so each test gets its own view
     * model.
     */
    private val vm = WeatherViewModel()

    @Before
    fun setUp() {
        server = startWeatherServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aRepeatWithinThirtySecondsIsServedFromTheCacheAndLaterGoesToTheServer() {
        vm.loadHomeWeather("310115")
        waitUntil("the weather") { vm.getHomeWeatherList().value?.isSuccess == true }
        server.stop()
        vm.loadHomeWeather("310115")
        // The server is stopped, so a successful value right after the call can only come from the
        // cache.
        assertTrue(vm.getHomeWeatherList().value!!.isSuccess)
        // Moving lastRequestTime 31 seconds back puts the next call outside the thirty-second
        // window, so it goes to the stopped server.
        LocalPrefs.putLong("lastRequestTime", System.currentTimeMillis() - 31_000)
        vm.loadHomeWeather("310115")
        // The cached list shows first, then the failed request replaces it.
        assertTrue(vm.getHomeWeatherList().value!!.isSuccess)
        waitUntil("the failed request") { vm.getHomeWeatherList().value?.isSuccess == false }
    }

    @Test
    fun withoutCacheTheListIsAnErrorUntilTheServerAnswers() {
        vm.loadHomeWeather("110108")
        // With no cache for this city, the list holds an error with code 9999 synchronously,
        // before the request returns.
        assertEquals(9999, vm.getHomeWeatherList().value!!.code())
        waitUntil("the weather") { vm.getHomeWeatherList().value?.isSuccess == true }
    }
}
