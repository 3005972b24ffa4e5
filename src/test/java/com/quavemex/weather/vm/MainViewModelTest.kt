package com.quavemex.weather.vm

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavemex.common.data.AttentionCityEntity
import com.quavemex.common.data.getLat
import com.quavemex.weather.CityRefreshNotifier
import com.quavemex.weather.server.WeatherServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AttentionCityStore
import unnamed.LocationHelper
import unnamed.startWeatherServer
import unnamed.waitUntil

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private lateinit var server: WeatherServer
    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @Before
    fun setUp() {
        server = startWeatherServer()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun tearDown() = server.stop()

    private fun fix(lat: Double, lon: Double) = shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lon
    })

    /** As HostActivity does with a fix: the server's city for it is saved as the location city and posted on attentionCityInfo. */
    @Test
    fun aFixGivesTheLocatedCitySavedAndPosted() {
        val posted = ArrayList<AttentionCityEntity>()
        LiveEventBus.get<AttentionCityEntity>("attentionCityInfo").observeForever { posted.add(it) }
        val viewModel = MainViewModel()
        LocationHelper.create(app).request { viewModel.getAreaCode(it, false, CityRefreshNotifier) }.start()
        fix(39.96, 116.30)
        waitUntil("the located city") { posted.isNotEmpty() }

        assertEquals(listOf("110108" to true), AttentionCityStore.queryCities().map { it.areaCode to it.isLocationCity })
        assertEquals("海淀区", posted.single().cityName)
        assertEquals("39.96", getLat())
        var hasCity = false
        viewModel.hasCity { hasCity = it }
        waitUntil("the city check") { hasCity }
    }

    @Test
    fun withLocationOffTheHelperReportsAFailureThatGetAreaCodeIgnores() {
        shadowOf(locationManager).setLocationEnabled(false)
        var result: unnamed.LocationInfo2? = null
        LocationHelper.create(app).request { result = it }.start()
        MainViewModel().getAreaCode(result!!, true) { throw AssertionError("no city without a fix") }
        assertEquals(false, result!!.isSuccess)
        assertEquals(emptyList<AttentionCityEntity>(), AttentionCityStore.queryCities())
    }
}
