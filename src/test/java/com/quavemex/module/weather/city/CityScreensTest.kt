package com.quavemex.module.weather.city

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.comm.res.R
import com.quavemex.common.data.AttentionCityEntity
import com.quavemex.common.data.CurrentCity
import com.quavemex.weather.server.WeatherServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.AttentionCityStore
import unnamed.LocalPrefs
import unnamed.startWeatherServer
import unnamed.waitUntil

@RunWith(RobolectricTestRunner::class)
class CityScreensTest {
    private lateinit var server: WeatherServer

    @Before
    fun setUp() {
        server = startWeatherServer()
    }

    @After
    fun tearDown() = server.stop()

    private fun RecyclerView.row(position: Int): View {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aCitySearchedOnTheServerIsFollowedAndDeletedInTheManager() {
        AttentionCityStore.saveCity(AttentionCityEntity(areaCode = "110108", cityName = "海淀区", isLocationCity = true))
        val search = Robolectric.buildActivity(CitySearchActivity::class.java).setup().get()
        search.findViewById<EditText>(R.id.et_city_search).setText("浦东")
        val results = search.findViewById<RecyclerView>(R.id.rv_city_search_result)
        waitUntil("the search results") { (results.adapter?.itemCount ?: 0) > 0 }
        assertEquals("上海市浦东新区", results.row(0).findViewById<TextView>(R.id.tv_city_address).text.toString())
        results.row(0).performClick()
        assertTrue(search.isFinishing)
        assertEquals("310115", CurrentCity.areaCode)
        assertEquals(listOf("海淀区", "浦东新区"), AttentionCityStore.queryCities().map { it.cityName })

        val manager = Robolectric.buildActivity(CityManagerActivity::class.java).setup().get()
        val list = manager.findViewById<RecyclerView>(R.id.rv_city_list)
        assertEquals(View.GONE, list.row(1).findViewById<View>(R.id.iv_city_delete).visibility)
        manager.findViewById<View>(R.id.tv_city_edit).performClick()
        list.row(0).findViewById<View>(R.id.iv_city_delete).performClick()
        assertEquals(listOf("浦东新区"), AttentionCityStore.queryCities().map { it.cityName })
        assertTrue(LocalPrefs.getBoolean("delLocationCity", false))
        list.row(0).performClick()
        assertTrue(manager.isFinishing)
    }

    @Test
    fun leavingTheSearchWithNoCityFollowedShowsTheNoCityDialog() {
        val search = Robolectric.buildActivity(CitySearchActivity::class.java).setup().get()
        search.onBackPressedDispatcher.onBackPressed()
        assertFalse(search.isFinishing)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("还未添加城市", dialog.findViewById<TextView>(R.id.dialog_title).text.toString())

        search.findViewById<EditText>(R.id.et_city_search).setText("广州")
        waitUntil("the empty answer") { search.findViewById<View>(R.id.tv_city_search_empty).visibility == View.VISIBLE }
    }
}
