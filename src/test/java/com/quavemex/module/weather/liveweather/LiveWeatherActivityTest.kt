/*
 * Opens LiveWeatherActivity for the city set in CurrentCity against a local server and compares
 * its cards with requestLiveWeather. One test switches the current city and pulls to refresh,
 * expecting the other city's temperature. The other serves a copy of the stub data in which the
 * first city lacks realTime and daily, expecting the empty view and no items. The server is
 * nullable because only the tests start it, one of them from its own file.
 */
package com.quavemex.module.weather.liveweather

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.comm.res.R
import com.google.gson.JsonParser
import com.quavemex.common.data.CurrentCity
import com.quavemex.weather.server.WeatherServer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.nio.file.Files
import java.nio.file.Paths
import kotlin.math.roundToInt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.WeatherRepository
import unnamed.await
import unnamed.startWeatherServer
import unnamed.waitUntil

@RunWith(RobolectricTestRunner::class)
class LiveWeatherActivityTest {
    private var server: WeatherServer? = null

    @After
    fun tearDown() {
        server?.stop()
    }

    /**
     * Lays the list out 20000 pixels tall so lower rows get holders, and throws if the row still
     * has none.
     */
    private fun RecyclerView.row(position: Int): android.view.View {
        measure(0, 0)
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The expected text rounds the served temperature and adds a degree sign, so 17.6 becomes 18°.
     */
    private fun temperatureNow(areaCode: String) =
        "${WeatherRepository().requestLiveWeather(areaCode, 0).await().data().realTime!!.temp.roundToInt()}°"

    /**
     * Sets the city the activity shows, as a followed city rather than the location city.
     */
    private fun showCity(areaCode: String, name: String) {
        CurrentCity.setAreaCode(areaCode)
        CurrentCity.setCityName(name)
        CurrentCity.setLocationCity(false)
    }

    @Test
    fun showsTheCityWeatherNowAndPullingDownRefreshesIt() {
        server = startWeatherServer()
        showCity("310115", "浦东新区")
        val page = Robolectric.buildActivity(LiveWeatherActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.live_recycler_view)
        waitUntil("the live weather") { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(temperatureNow("310115"), list.row(0).findViewById<TextView>(R.id.tv_detail_temp).text.toString())
        // Row 2 is the hourly card, which must hold 24 hours.
        assertEquals(24, list.row(2).findViewById<RecyclerView>(R.id.hour_chart_recycler_view).adapter!!.itemCount)
        assertEquals("浦东新区", page.findViewById<TextView>(R.id.tv_address).text.toString())
        assertTrue(page.findViewById<TextView>(R.id.tv_update_time).text.endsWith("更新"))

        showCity("110108", "海淀区")
        // The city changes before the pull, and the refresh must load the newly current city's
        // temperature.
        page.findViewById<SmartRefreshLayout>(R.id.pull_refresh).autoRefresh()
        val other = temperatureNow("110108")
        waitUntil("the refresh") { list.row(0).findViewById<TextView>(R.id.tv_detail_temp).text.toString() == other }
    }

    @Test
    fun showsTheEmptyViewWhenTheServerHasNoWeatherForTheCity() {
        // Edits the stub data in memory: the first city loses realTime and daily, and the result
        // goes to a temp file that the server serves.
        val data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/weather-data.json"))).asJsonObject
        data.getAsJsonArray("cities")[0].asJsonObject.run {
            remove("realTime")
            remove("daily")
        }
        val file = Files.createTempFile("weather", ".json")
        Files.writeString(file, data.toString())
        server = startWeatherServer(file)
        showCity("310115", "浦东新区")
        val page = Robolectric.buildActivity(LiveWeatherActivity::class.java).setup().get()
        // The retry text is looked up on each poll and becomes findable once the empty view is
        // shown.
        waitUntil("the empty view") { page.findViewById<TextView>(R.id.tv_empty_retry) != null }
        assertEquals(0, page.findViewById<RecyclerView>(R.id.live_recycler_view).adapter!!.itemCount)
    }
}
