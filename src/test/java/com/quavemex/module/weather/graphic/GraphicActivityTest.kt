/*
 * Opens the graphic screen for area 310115 against a local weather server and checks the two-hour
 * rain text and the title. The current city is set before the activity is built so the screen
 * loads for it. The expected description is fixed and depends on the served sample data.
 */
package com.quavemex.module.weather.graphic

import android.widget.TextView
import com.comm.res.R
import com.quavemex.common.data.CurrentCity
import com.quavemex.weather.server.WeatherServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.startWeatherServer
import unnamed.waitUntil

@RunWith(RobolectricTestRunner::class)
class GraphicActivityTest {
    private lateinit var server: WeatherServer

    @Before
    fun setUp() {
        server = startWeatherServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun showsTheCityTwoHourRainAndItsDescription() {
        CurrentCity.setAreaCode("310115")
        CurrentCity.setCityName("浦东新区")
        val page = Robolectric.buildActivity(GraphicActivity::class.java).setup().get()
        val desc = page.findViewById<TextView>(R.id.tv_rain_desc)
        // The description starts empty, so non-empty text marks that the answer has arrived.
        waitUntil("the minute rain") { desc.text.isNotEmpty() }
        assertEquals("未来两小时有小雨，出门记得带伞", desc.text.toString())
        assertEquals("浦东新区", page.findViewById<TextView>(R.id.title_bar_title).text.toString())
    }
}
