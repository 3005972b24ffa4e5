/*
 * Tests the 45-day weather tab of the host screen against a local weather server and an ad server
 * from AdTesting. open sets the current city before opening the tab, so the tab loads for that
 * city, and waits until the banner pager has pages. Expected values come from asking
 * WeatherRepository for the same area, so the checks follow the served data. chartDays reads the
 * chart's private data field by reflection to compare the plotted days.
 */
package com.quavemex.module.weather.d45

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.comm.res.R
import com.duo.duo.airs.R as AppR
import com.comm.res.widget.D45TendencyChartView
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.quavemex.common.data.AttentionCityEntity
import com.quavemex.common.data.CurrentCity
import com.quavemex.common.data.D45TendencyData
import com.quavemex.common.data.DayTempData
import com.quavemex.common.data.DayInfo
import com.quavemex.common.data.Skycon
import com.quavemex.weather.HostActivity
import com.quavemex.weather.server.WeatherServer
import com.zhpan.bannerview.BannerViewPager
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import unnamed.AdTesting
import unnamed.AttentionCityStore
import unnamed.BannerPageData
import unnamed.DateFormatUtil
import unnamed.HostTesting
import unnamed.LockState
import unnamed.SkyconUtils
import unnamed.WeatherRepository
import unnamed.await
import unnamed.startWeatherServer
import unnamed.waitUntil

@RunWith(RobolectricTestRunner::class)
class Day45WeatherFragmentTest {
    private lateinit var server: WeatherServer
    private lateinit var activity: HostActivity
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = startWeatherServer()
        AdTesting.init(app)
    }

    @After
    fun tearDown() {
        HostTesting.closeAll()
        server.stop()
    }

    private fun open(areaCode: String, name: String): BannerViewPager<BannerPageData<*>> {
        CurrentCity.setCityName(name)
        CurrentCity.setAreaCode(areaCode)
        activity = HostTesting.open(AppR.id.nav_day45_weather)
        val pager = view<BannerViewPager<BannerPageData<*>>>(R.id.banner_view_pager)
        waitUntil("the 45 days") { (pager.adapter?.itemCount ?: 0) > 0 }
        return pager
    }

    private fun <T : View> view(id: Int): T = HostTesting.tab(activity).requireView().findViewById(id)

    private fun text(id: Int) = view<TextView>(id).text.toString()

    private fun visibility(id: Int) = view<View>(id).visibility

    @Suppress("UNCHECKED_CAST")
    private fun chartDays(): List<D45TendencyData> = D45TendencyChartView::class.java.getDeclaredField("data")
        .apply { isAccessible = true }.get(view(R.id.rain_chart_view)) as List<D45TendencyData>

    /** The server's 45 days are cut into pages of 21 cells, the first day in its weekday column; chart, counts and feed ad. */
    @Test
    fun showsTheCityFortyFiveDaysFromTheServer() {
        // AdTesting.init is called again here to get the ad server. The feed slot is given its ad
        // before the tab opens.
        val adServer = AdTesting.init(app)
        adServer.serve("yixinnew_weather_45day", AdTesting.ad(adServer, "yixinnew_weather_45day", 5, "四十五天广告"))
        val pager = open("310115", "浦东新区")
        val answer = WeatherRepository().requestD45Weather("310115", 0).await().data()
        val days = answer.d45Weather!!
        // offset is the first day's weekday column, and the first page begins with that many empty
        // cells. For example, with 45 days and offset 3 the pages hold 21, 21 and 45 + 3 - 42 = 6
        // cells.
        val offset = DateFormatUtil.weekIndex(Date(days[0].date))
        val pages = pager.adapter.data
        assertEquals(listOf(21, 21, days.size + offset - 42), pages.map { it.items().size })
        assertTrue(pages[0].items().take(offset).all { it == null })
        assertEquals(Date(days[0].date), (pages[0].items()[offset] as DayTempData).date)
        assertEquals("浦东新区", text(R.id.tv_address))
        assertEquals(days.size, chartDays().size)
        // The cooling and warming counts are read from the answer's tempTrendData. The rain count
        // below is a fixed number tied to the sample data.
        assertEquals("${answer.tempTrendData!!.downTempDays}天降温", text(R.id.tv_cool_days))
        assertEquals("${answer.tempTrendData!!.upTempDays}天升温", text(R.id.tv_heat_up_days))
        // The sample data of 310115 has rain or snow on 12 of the days after today.
        assertEquals("12天降雨", text(R.id.tv_rain_days))
        // Once the served ad is shown, the feed container becomes visible and holds exactly one
        // view.
        waitUntil("the feed ad") { visibility(R.id.ad_container) == View.VISIBLE }
        assertEquals(1, view<ViewGroup>(R.id.ad_container).childCount)
    }

    /** The change-city button's dialog lists the followed cities; the picked one is loaded. */
    @Test
    fun cityPickedInTheSwitchDialogIsLoaded() {
        // Two cities are followed, so the switch dialog has a row at position 1.
        AttentionCityStore.saveCity(AttentionCityEntity(areaCode = "310115", cityName = "浦东新区"))
        AttentionCityStore.saveCity(AttentionCityEntity(areaCode = "110108", cityName = "海淀区"))
        open("310115", "浦东新区")
        view<View>(R.id.iv_change_city).performClick()
        // Idling the main looper lets the dialog fragment commit before it is looked up by its
        // tag.
        ShadowLooper.idleMainLooper()
        val dialog = HostTesting.tab(activity).childFragmentManager.findFragmentByTag("switch_city") as DialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv_switch_city)
        // Manual layout binds the dialog's rows. Position 1 is the second saved city.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val days = WeatherRepository().requestD45Weather("110108", 0).await().data().d45Weather!!
        // The chart is compared with the picked city's daily maxima cut to Int, which tells the
        // reload apart from the first city's chart.
        waitUntil("the picked city") { chartDays().map { it.maxTemp } == days.map { it.temp!!.max!!.toInt() } }
        assertEquals("海淀区", text(R.id.tv_address))
    }

    /** Locked: page 0 and the overlay only; a video closed early keeps the lock, one watched to its end lifts it. */
    @Test
    fun lockShowsOnlyTheFirstPageUntilAVideoIsWatchedToItsEnd() {
        val pager = open("310115", "浦东新区")
        // The banner's child 0 is taken as the ViewPager2 it wraps. Whether swiping is allowed is
        // read from its isUserInputEnabled.
        val inner = pager.getChildAt(0) as ViewPager2
        assertEquals(View.VISIBLE, visibility(R.id.rl_watch_video_lock))
        assertEquals(View.GONE, visibility(R.id.tv_next_page))
        assertFalse(inner.isUserInputEnabled)
        assertEquals(0, pager.currentItem)

        // The log is cleared so that the exposure line awaited below must come from the reward
        // video of this click.
        ShadowLog.clear()
        view<View>(R.id.iv_watch_video_unlock).performClick()
        waitUntil("the reward video") {
            ShadowLog.getLogsForTag("TraceAd").any { it.msg.startsWith("广告曝光事件 yixinnew_weather_yixinnew_video") }
        }
        // Idling runs whatever the shown video posts, and the lock must still be on after it.
        ShadowLooper.idleMainLooper()
        assertTrue(LockState.isLocked())
        assertEquals(View.VISIBLE, visibility(R.id.rl_watch_video_lock))

        // The lock is lifted only by the click that follows watchNextVideoToEnd.
        RewardVideoAD.watchNextVideoToEnd()
        view<View>(R.id.iv_watch_video_unlock).performClick()
        waitUntil("the unlock") { visibility(R.id.rl_watch_video_lock) == View.GONE }
        assertTrue(inner.isUserInputEnabled)
        // Three clicks on the next-page button stop at page 2, the last of the three pages, and
        // leave the button disabled.
        repeat(3) { view<View>(R.id.tv_next_page).performClick() }
        assertEquals(2, pager.currentItem)
        assertFalse(view<View>(R.id.tv_next_page).isEnabled)
    }

    /** The rain count leaves today out and counts every later rainy day (day or night sky). */
    @Test
    fun rainCountLeavesTodayOut() {
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        val rain = Skycon("MODERATE_RAIN", "CLEAR_DAY")
        val nightRain = Skycon("CLEAR_DAY", "LIGHT_RAIN")
        val clear = Skycon("CLEAR_DAY", "CLEAR_NIGHT")
        var count = -1
        var first: String? = null
        // The rain at now is today's and is left out. Of the later days, now + 2 days rains at
        // night and now + 3 days rains by day, so count is 2 and first is the date of now + 2
        // days.
        SkyconUtils.findLastRainDate(listOf(DayInfo(now, rain), DayInfo(now + day, clear), DayInfo(now + 2 * day, nightRain), DayInfo(now + 3 * day, rain))) { n, date ->
            count = n
            first = date
        }
        assertEquals(2, count)
        assertEquals(DateFormatUtil.format("MM月dd日", Date(now + 2 * day)), first)
        // A list with no rainy day gives 0 and the placeholder "--".
        SkyconUtils.findLastRainDate(listOf(DayInfo(now + day, clear))) { n, date -> count = n; first = date }
        assertEquals(0, count)
        assertEquals("--", first)
    }
}
