/*
 * Walks DayWeatherActivity across its day pager against a local weather server. The 45-day list is
 * fetched directly, and the page is opened on tomorrow through DayWeatherActivity.start. Each
 * day's hourly card is compared with fetchHourly for that date, reading hours as wind direction
 * plus level text from the nested chart. The day three days ahead is expected to be locked: lock
 * view shown, list hidden and a dash in the tab strip.
 */
package com.quavemex.module.weather.liveweather

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.comm.res.R
import com.quavemex.common.data.CurrentCity
import com.quavemex.common.data.wind.WindUtils
import com.quavemex.weather.server.WeatherServer
import kotlin.math.roundToInt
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
import unnamed.DateFormatUtil
import unnamed.WeatherRepository
import unnamed.await
import unnamed.startWeatherServer
import unnamed.waitUntil

@RunWith(RobolectricTestRunner::class)
class DayWeatherActivityTest {
    private lateinit var server: WeatherServer

    @Before
    fun setUp() {
        server = startWeatherServer()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Lays the list out on a 20000-pixel square so off-screen rows get holders. Returns null when
     * the position still has no holder.
     */
    private fun RecyclerView.row(position: Int): View? {
        measure(0, 0)
        layout(0, 0, 20000, 20000)
        return findViewHolderForAdapterPosition(position)?.itemView
    }

    /** The page of the pager's current day. */
    private fun FragmentActivity.currentPage(): View? {
        val pager = findViewById<ViewPager2>(R.id.mViewPager)
        return supportFragmentManager.findFragmentByTag("f${pager.currentItem}")?.view
    }

    /** Wind of each hour the current page's 24-hour card shows. */
    private fun FragmentActivity.shownHours(): List<String> {
        // Row 2 of a day page is its 24-hour card. An empty result means the page or its chart
        // isn't built yet, which the waits poll through.
        val hours = currentPage()?.findViewById<RecyclerView>(R.id.day_recycler_view)?.row(2)
            ?.findViewById<RecyclerView>(R.id.hour_chart_recycler_view) ?: return emptyList()
        return (0 until (hours.adapter?.itemCount ?: 0)).map { i ->
            hours.row(i)!!.let { "${it.findViewById<TextView>(R.id.tv_wind_ori).text}${it.findViewById<TextView>(R.id.tv_wind_level).text}" }
        }
    }

    /**
     * Expected hours: each served hour's direction joined with WindUtils' level for its speed, the
     * same form shownHours reads.
     */
    private fun servedHours(date: Long) = WeatherRepository().fetchHourly("310115", "$date").await().data()
        .map { "${it.windDirection}${WindUtils.getWindLevel(it.windSpeed)}" }

    @Test
    fun aDayOpensWithItsHoursOtherDaysLoadTheirOwnAndLaterDaysStayLocked() {
        CurrentCity.setAreaCode("310115")
        CurrentCity.setCityName("浦东新区")
        val days = WeatherRepository().requestD45Weather("310115", 0).await().data().d45Weather!!
        // Index of the day whose dayDiff is 1. tomorrow - 1 and tomorrow + 2 then index today and
        // the day three ahead.
        val tomorrow = days.indexOfFirst { DateFormatUtil.dayDiff(it.date) == 1 }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DayWeatherActivity.start(host, days[tomorrow].date)
        // The intent start sent from a plain activity is taken from its shadow to build the real
        // page, so the date passed to start reaches it.
        val page = Robolectric.buildActivity(DayWeatherActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val pager = page.findViewById<ViewPager2>(R.id.mViewPager)

        waitUntil("tomorrow's hours") { page.shownHours().isNotEmpty() }
        assertEquals(tomorrow, pager.currentItem)
        assertEquals("浦东新区", page.findViewById<TextView>(R.id.tv_address).text.toString())
        assertEquals(servedHours(days[tomorrow].date), page.shownHours())
        val detail = page.currentPage()!!.findViewById<RecyclerView>(R.id.day_recycler_view).row(0)!!
        // The detail card shows the rounded average temperature, so an average of 21.5 shows 22°.
        assertEquals("${days[tomorrow].temp!!.avg!!.roundToInt()}°", detail.findViewById<TextView>(R.id.tv_detail_temp).text.toString())

        pager.currentItem = tomorrow + 1
        val next = servedHours(days[tomorrow + 1].date)
        waitUntil("the next day's hours") { page.shownHours() == next }

        pager.currentItem = tomorrow - 1
        val today = servedHours(days[tomorrow - 1].date)
        // Today's served list must hold 24 hours, and the page must show exactly those.
        assertEquals(24, today.size)
        waitUntil("today's hours from the hour before now") { page.shownHours() == today }

        val locked = tomorrow + 2
        assertEquals(3, DateFormatUtil.dayDiff(days[locked].date))
        pager.currentItem = locked
        // The locked page is awaited by its lock view, since the pager builds the page only after
        // the move.
        waitUntil("the locked day") { page.currentPage()?.findViewById<View>(R.id.day_lock_view)?.visibility == View.VISIBLE }
        assertFalse(page.currentPage()!!.findViewById<View>(R.id.day_recycler_view).isShown)
        val tab = page.findViewById<RecyclerView>(R.id.recycler_forty_five).row(locked)!!
        // The locked day's entry in the recycler_forty_five strip shows a dash in tv_ff_value.
        assertEquals("-", tab.findViewById<TextView>(R.id.tv_ff_value).text.toString())
        // The next day's served hours must differ from tomorrow's; otherwise the earlier wait
        // could pass without the page loading its own day.
        assertTrue(next != servedHours(days[tomorrow].date))
    }
}
