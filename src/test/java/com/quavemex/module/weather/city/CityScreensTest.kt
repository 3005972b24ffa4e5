/*
 * Drives the city screens end to end against a local weather server. The home title opens the city
 * manager, the manager opens the search, and a picked search result is followed and added as a
 * home page. next reads the intent the previous activity started, checks its class and builds that
 * activity, because Robolectric starts no activity by itself. Followed cities are seeded and read
 * through AttentionCityStore, and the tests that build the home screen destroy it at the end.
 */
package com.quavemex.module.weather.city

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.comm.res.R
import com.quavemex.common.data.AttentionCityEntity
import com.quavemex.weather.HostActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AttentionCityStore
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
        // A fixed 1080 by 4000 layout binds the rows that fit, so the holder at the given position
        // exists. A position beyond that box makes the !! throw.
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun <T : android.app.Activity> next(from: android.app.Activity, type: Class<T>): T {
        // nextStartedActivity takes the intent off the shadow's queue, so each call sees the next
        // start in order. The class check fails the test if a different screen was opened.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** From the home title: the city manager, a city searched on the server and followed (its page shown), deleted, another opened. */
    @Test
    fun aCitySearchedOnTheServerIsFollowedAndDeletedInTheManager() {
        // The seeded city is the location city, and its expected title carries the street after
        // the name. The searched city later shows its name alone.
        AttentionCityStore.saveCity(AttentionCityEntity(areaCode = "110108", cityName = "海淀区", street = "北京市海淀区", isLocationCity = true))
        val home = Robolectric.buildActivity(HostActivity::class.java).setup()
        val title = home.get().findViewById<TextView>(R.id.tv_city_name)
        val pager = home.get().findViewById<ViewPager2>(R.id.view_pager)
        waitUntil("the located city") { title.text.toString() == "海淀区 北京市海淀区" }

        title.performClick()
        var manager = next(home.get(), CityManagerActivity::class.java)
        manager.findViewById<View>(R.id.tv_add_city).performClick()
        val search = next(manager, CitySearchActivity::class.java)
        search.findViewById<EditText>(R.id.et_city_search).setText("浦东")
        val results = search.findViewById<RecyclerView>(R.id.rv_city_search_result)
        waitUntil("the search results") { (results.adapter?.itemCount ?: 0) > 0 }
        assertEquals("上海市浦东新区", results.row(0).findViewById<TextView>(R.id.tv_city_address).text.toString())
        results.row(0).performClick()
        // Picking a result closes the search at once. The home pager then grows to two pages and
        // its title moves to the new city.
        assertTrue(search.isFinishing)
        waitUntil("the new city's page") { pager.adapter?.itemCount == 2 && title.text.toString() == "浦东新区" }

        title.performClick()
        manager = next(home.get(), CityManagerActivity::class.java)
        val list = manager.findViewById<RecyclerView>(R.id.rv_city_list)
        // Delete buttons are hidden until edit mode is turned on with tv_city_edit, which is
        // clicked before the delete.
        assertEquals(View.GONE, list.row(1).findViewById<View>(R.id.iv_city_delete).visibility)
        manager.findViewById<View>(R.id.tv_city_edit).performClick()
        list.row(1).findViewById<View>(R.id.iv_city_delete).performClick()
        // The deletion is in the store at once. The home pager catches up later, which is what the
        // wait after this covers.
        assertEquals(listOf("海淀区"), AttentionCityStore.queryCities().map { it.cityName })
        waitUntil("the deleted city's page gone") { pager.adapter?.itemCount == 1 && title.text.toString() == "海淀区 北京市海淀区" }
        // Tapping a city row in the manager finishes the manager.
        list.row(0).performClick()
        assertTrue(manager.isFinishing)
        home.destroy()
    }

    @Test
    fun aCityDeletedInTheManagerLeavesItsPageWhenHomeComesBack() {
        AttentionCityStore.saveCity(AttentionCityEntity(areaCode = "310115", cityName = "浦东新区"))
        AttentionCityStore.saveCity(AttentionCityEntity(areaCode = "110108", cityName = "海淀区"))
        val home = Robolectric.buildActivity(HostActivity::class.java).setup()
        val title = home.get().findViewById<TextView>(R.id.tv_city_name)
        val pager = home.get().findViewById<ViewPager2>(R.id.view_pager)
        waitUntil("the two pages") { pager.adapter?.itemCount == 2 && title.text.toString() == "浦东新区" }

        title.performClick()
        // Home is paused before the deletion and resumed after it, so this test covers the page
        // being removed when home comes back.
        home.pause()
        val manager = next(home.get(), CityManagerActivity::class.java)
        manager.findViewById<View>(R.id.tv_city_edit).performClick()
        manager.findViewById<RecyclerView>(R.id.rv_city_list).row(1).findViewById<View>(R.id.iv_city_delete).performClick()
        home.resume()
        waitUntil("the deleted city's page gone") { pager.adapter?.itemCount == 1 }
        // Row 1 holds the second city saved, so after it is deleted the title stays on the first.
        assertEquals("浦东新区", title.text.toString())
        home.destroy()
    }

    @Test
    fun leavingTheSearchWithNoCityFollowedShowsTheNoCityDialog() {
        val search = Robolectric.buildActivity(CitySearchActivity::class.java).setup().get()
        // With no city followed, back does not close the search and shows the dialog whose title
        // is checked below.
        search.onBackPressedDispatcher.onBackPressed()
        assertFalse(search.isFinishing)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("还未添加城市", dialog.findViewById<TextView>(R.id.dialog_title).text.toString())

        // The search still answers under the dialog. A query with no match shows the empty view.
        search.findViewById<EditText>(R.id.et_city_search).setText("广州")
        waitUntil("the empty answer") { search.findViewById<View>(R.id.tv_city_search_empty).visibility == View.VISIBLE }
    }
}
