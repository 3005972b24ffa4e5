/*
 * Opens the air quality tab of the host screen against a local weather server. It checks the list
 * rows against the server's own air quality answer for the same area, then reloads the tab for
 * another area. rowText lays the list out by hand so its holders exist. today asks the repository
 * directly, so the expected text comes from the same served data rather than being fixed in the
 * test.
 */
package com.quavemex.module.weather.airquality

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.comm.res.R
import com.duo.duo.airs.R as AppR
import com.quavemex.common.data.CurrentCity
import com.quavemex.weather.server.WeatherServer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AdTesting
import unnamed.HostTesting
import unnamed.WeatherRepository
import unnamed.WeatherResourceMapper
import unnamed.await
import unnamed.startWeatherServer
import unnamed.waitUntil

@RunWith(RobolectricTestRunner::class)
class AirQualityFragmentTest {
    private lateinit var server: WeatherServer

    @Before
    fun setUp() {
        server = startWeatherServer()
        AdTesting.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        HostTesting.closeAll()
        server.stop()
    }

    private fun RecyclerView.rowText(position: Int, id: Int): String {
        // Measuring and a fixed 1080 by 20000 layout make the RecyclerView bind rows up to that
        // height, so findViewHolderForAdapterPosition can find them. For a row that is not bound,
        // the !! throws.
        measure(0, 0)
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    /** Today's AQI of the area as the server gives it, with its level. */
    private fun today(areaCode: String) = WeatherRepository().requestAirQuality(areaCode).await().data().aqi.let {
        "${it.toInt()} ${WeatherResourceMapper.aqiText(it.toInt())}"
    }

    @Test
    fun listsTheCityAirQualityAndPullingDownReloadsIt() {
        CurrentCity.setAreaCode("310115")
        CurrentCity.setCityName("浦东新区")
        val tab = HostTesting.tab(HostTesting.open(AppR.id.nav_air_quality)).requireView()
        val list = tab.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil("the air quality") { (list.adapter?.itemCount ?: 0) > 0 }
        // Row 0 shows the AQI as a whole number followed by its level text, so 57.8 would be
        // expected as "57" plus the text mapped for 57.
        assertEquals(today("310115"), list.rowText(0, R.id.tv_aqi_row_value))
        assertEquals("未来72小时", list.rowText(1, R.id.tv_aqi_row_name))

        // Only the area code changes before the pull-down refresh. Row 0 must then show the value
        // the server gives for 110108, which tells the reload apart from the first load.
        CurrentCity.setAreaCode("110108")
        tab.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
        val other = today("110108")
        waitUntil("the reload") { list.rowText(0, R.id.tv_aqi_row_value) == other }
    }
}
