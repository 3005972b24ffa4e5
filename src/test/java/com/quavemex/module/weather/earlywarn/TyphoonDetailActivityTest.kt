/*
 * Tests the typhoon detail screen against a local weather server: the tracks on the map, the info
 * panel and the playback seek bar. setUp gives the active network the internet capability.
 * Expected values come from WeatherRepository's answer for 310115, so they follow the served data.
 * Time-driven steps run by idling the main looper for set spans, so the progress and circles
 * asserted depend on how far the clock was moved.
 */
package com.quavemex.module.weather.earlywarn

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.ImageView
import android.widget.TextView
import com.amap.api.maps.MapView
import com.comm.res.R
import com.comm.res.widget.MinWaterSeekView
import com.quavemex.common.data.CurrentCity
import com.quavemex.common.data.KEY_LAT
import com.quavemex.common.data.KEY_LON
import com.quavemex.weather.server.WeatherServer
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.LocalPrefs
import unnamed.WeatherRepository
import unnamed.await
import unnamed.startWeatherServer
import unnamed.waitUntil

@RunWith(RobolectricTestRunner::class)
class TyphoonDetailActivityTest {
    private lateinit var server: WeatherServer

    @Before
    fun setUp() {
        server = startWeatherServer()
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The capabilities from newInstance start empty, so internet is the only capability set on
        // the active network.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun drawsTheTyphoonTracksAndPanelAndPlaysThemBack() {
        CurrentCity.setAreaCode("310115")
        CurrentCity.setCityName("浦东新区")
        val app = RuntimeEnvironment.getApplication()
        // Both location permissions are granted before the screen is built. The distance line
        // below is expected to carry a number.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val typhoon = WeatherRepository().requestTyphoon("310115", 0).await().data()[0]
        val page = Robolectric.buildActivity(TyphoonDetailActivity::class.java).setup().get()
        val map = page.findViewById<MapView>(R.id.map).map
        val text = { id: Int -> page.findViewById<TextView>(id).text.toString() }
        waitUntil("the typhoon") { text(R.id.location_address_tv).isNotEmpty() }

        // single fails unless there is exactly one solid and one dotted polyline: solid for the
        // observed points, dotted for the forecast.
        val observed = map.polylines.single { !it.isDottedLine }
        val forecast = map.polylines.single { it.isDottedLine }
        // Observed points are compared in order as latitude and longitude pairs converted to
        // Double.
        assertEquals(typhoon.points.map { it.lat.toDouble() to it.lng.toDouble() }, observed.points.map { it.latitude to it.longitude })
        assertEquals(typhoon.forecast.size, forecast.points.size)
        assertEquals(typhoon.name, text(R.id.location_address_tv))
        assertEquals("${typhoon.power}级", text(R.id.most_typhoon_level))
        // The distance must be given as a whole number of kilometres.
        assertTrue(text(R.id.mine_location).matches(Regex("我的位置:当前位置距离台风中心\\d+公里")))
        assertTrue(text(R.id.typhoon_publish_tv).endsWith("到达"))

        val seekBar = page.findViewById<MinWaterSeekView>(R.id.min_water_seek_view).seekBar
        // After five idle seconds the progress stands at 50.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(50, seekBar.progress)
        val play = page.findViewById<ImageView>(R.id.iv_seekbar_status)
        play.performClick()
        // After the first click, three more seconds leave progress at 50 and no circle drawn.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(50, seekBar.progress)
        assertTrue(map.circles.isEmpty())

        // After the second click, six seconds carry playback through the last point. For example,
        // a radius7 of 300 must give a circle of radius 300000, within 0.1, and progress returns
        // to 0.
        play.performClick()
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        val last = typhoon.points.last()
        assertEquals(last.radius7.toDouble() * 1000, map.circles.single().radius, 0.1)
        assertEquals(0, seekBar.progress)
        waitUntil("the address of the position") { text(R.id.tv_title) == "上海市浦东新区" }
    }

    @Test
    fun aTappedTyphoonMarkerWithNoKnownLocationShowsItsPointAndADash() {
        CurrentCity.setAreaCode("310115")
        // Empty saved coordinates leave no known own location, so the distance line is expected to
        // show a dash.
        LocalPrefs.putString(KEY_LAT, "")
        LocalPrefs.putString(KEY_LON, "")
        val point = WeatherRepository().requestTyphoon("310115", 0).await().data()[0].points[0]
        val page = Robolectric.buildActivity(TyphoonDetailActivity::class.java).setup().get()
        val map = page.findViewById<MapView>(R.id.map).map
        val text = { id: Int -> page.findViewById<TextView>(id).text.toString() }
        waitUntil("the typhoon") { text(R.id.location_address_tv).isNotEmpty() }

        // The marker is matched by exact coordinates to the first served point, and onMarkerClick
        // is called straight on the map's listener.
        val marker = map.markers.first { it.position.latitude == point.lat.toDouble() && it.position.longitude == point.lng.toDouble() }
        map.markerClickListener!!.onMarkerClick(marker)
        assertEquals("${point.power}级", text(R.id.most_typhoon_level))
        assertEquals("我的位置: —", text(R.id.mine_location))
    }
}
