/*
 * Robolectric tests of the host activity's tab switching, its exit dialog and the timing of its
 * insert ad. Each test gets a fresh weather stub and ad stub, and okdownload's content provider is
 * registered in @Before. host() builds each HostActivity and records it so @After can tear every
 * one down before stopping the weather stub. Pages are found through the pager's fragment tags,
 * and ads are counted through the ad stub's hits. The hot-start tests pause and restart the same
 * controller while moving the shadow clock, which stands for leaving the app and coming back.
 */
package com.quavemex.weather

import android.content.Intent
import android.view.KeyEvent
import androidx.viewpager2.widget.ViewPager2
import com.brivotra.settings.tab.SettingsFragment
import com.comm.res.R
import com.duo.duo.airs.R as AppR
import com.liulishuo.okdownload.OkDownloadProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quavemex.common.data.AttentionCityEntity
import com.quavemex.module.weather.airquality.AirQualityFragment
import com.quavemex.module.weather.d45.Day45WeatherFragment
import com.quavemex.module.weather.home.HostWeatherFragment
import com.quavemex.module.weather.voice.VoicePlayFragment
import com.quavemex.weather.server.WeatherServer
import com.selnolix.adx.server.AdServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.concurrent.TimeUnit
import unnamed.AdInteractionDialog
import unnamed.AdTesting
import unnamed.AttentionCityStore
import unnamed.SplashGuard
import unnamed.startWeatherServer
import unnamed.waitUntil

/** The host screen: its five tabs, the `key_tab` intents, the exit dialog and the first insert ad. */
@RunWith(RobolectricTestRunner::class)
class HostActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var weather: WeatherServer
    private lateinit var ads: AdServer

    @Before
    fun servers() {
        weather = startWeatherServer()
        ads = AdTesting.init(app)
        // Android creates the manifest's providers at start; okdownload's keeps the context HostActivity's exit uses.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java, "com.duo.duo.airs.com.liulishuo.okdownload")
    }

    /**
     * Every controller built by host(), kept so stop() can pause, stop and destroy each one and no
     * activity outlives its test.
     */
    private val hosts = mutableListOf<ActivityController<HostActivity>>()

    @After
    fun stop() {
        hosts.forEach { it.pause().stop().destroy() }
        weather.stop()
    }

    /**
     * setup() takes the activity to resumed before it is recorded.
     */
    private fun host(): ActivityController<HostActivity> = Robolectric.buildActivity(HostActivity::class.java).setup().also { hosts += it }

    @Test
    fun bottomBarAndTabIntentsSwitchTheFiveTabs() {
        val controller = host()
        val host = controller.get()
        val pager = host.findViewById<ViewPager2>(R.id.host_view_pager)
        val bar = host.findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        // Each bottom-bar item is paired with the fragment class expected to be resumed in the
        // pager once that item is selected.
        val tabs = listOf(
            AppR.id.nav_day45_weather to Day45WeatherFragment::class.java,
            AppR.id.nav_voice to VoicePlayFragment::class.java,
            AppR.id.nav_air_quality to AirQualityFragment::class.java,
            AppR.id.nav_setting to SettingsFragment::class.java,
            AppR.id.nav_home to HostWeatherFragment::class.java
        )
        for ((item, type) in tabs) {
            bar.selectedItemId = item
            // FragmentStateAdapter tags each page fragment "f" plus its item id, which equals the
            // position for a default adapter. The wait lasts until the selected page's fragment is
            // resumed, since the pager attaches it after the selection.
            waitUntil("tab $item") { host.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")?.isResumed == true }
            assertEquals(type, host.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!.javaClass)
        }
        // newIntent delivers the key_tab extra to the running activity, and the page is asserted
        // with no idling, so the switch must happen synchronously in onNewIntent.
        for ((tab, index) in listOf("tab_45" to 1, "tab_air" to 3, "tab_main" to 0)) {
            controller.newIntent(Intent(host, HostActivity::class.java).putExtra("key_tab", tab))
            assertEquals(index, pager.currentItem)
        }
    }

    @Test
    fun backShowsTheExitDialogWhoseCancelKeepsTheAppAndOkGoesHome() {
        val host = host().get()
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // True means the activity consumed back itself, showing the exit dialog instead of
        // finishing.
        assertTrue(host.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(AppR.id.exit_activity_cancel).performClick()
        // Cancel must both dismiss the dialog and leave the activity running.
        assertFalse(dialog.isShowing || host.isFinishing)

        host.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        // OK sends the app to the background through a HOME intent, so the activity itself stays
        // alive.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(AppR.id.exit_activity_ok).performClick()
        assertTrue(shadowOf(app).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        assertFalse(host.isFinishing)
    }

    /**
     * The ad stub's hit count for the insert placement. Each test expects exactly 1 once the ad
     * has shown.
     */
    private fun insertAdsLoaded() = AdTesting.hits(ads, "yixinnew_weather_insert", 1)

    @Test
    fun insertAdShowsOnceAfterTheFirstCity() {
        // An insert ad is queued on the stub and one followed city is saved before the host
        // starts, so the first insert ad can appear.
        ads.serve("yixinnew_weather_insert", AdTesting.ad(ads, "yixinnew_weather_insert", 6, "插屏广告"))
        AttentionCityStore.saveCity(AttentionCityEntity(areaCode = "310115", cityName = "浦东新区"))
        host()
        // Polls until the latest dialog is a showing AdInteractionDialog; a dialog of any other
        // type counts as not yet.
        AdTesting.waitFor("the insert ad") { (ShadowDialog.getLatestDialog() as? AdInteractionDialog)?.isShowing == true }
        ShadowLooper.idleMainLooper()
        val ad = ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.selnolix.adx.R.id.ad_native_body).parent as android.view.View
        // The ad body's parent spans the screen less 24 dp a side, with the dp product truncated
        // before doubling. For example, at density 1.0 and 320 px wide, that is 320 - 2*24 = 272
        // px.
        assertEquals(app.resources.displayMetrics.widthPixels - 2 * (24 * app.resources.displayMetrics.density).toInt(), ad.width)

        // Refreshing the saved city and idling five seconds gives a second insert request time to
        // happen. The count staying at 1 shows a refresh brings no second ad.
        CityRefreshNotifier(AttentionCityStore.queryCities().first())
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(ads.hits().toString(), 1, insertAdsLoaded())
    }

    @Test
    fun aReturnAfterTheHotStartTimeGoesThroughTheHotSplashToOneInsertAd() {
        ads.serve("yixinnew_weather_insert", AdTesting.ad(ads, "yixinnew_weather_insert", 6, "插屏广告"))
        val host = host()
        // pause().stop() then restart().resume() on the same controller stands for leaving and
        // returning. The shadow clock only moves through advanceBy.
        host.pause().stop()
        // A 10-second absence is expected to start no hot splash, while 61 seconds, past the
        // 60-second hot-start time, can.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        host.restart().resume()
        // generateSequence drains every started intent until nextStartedActivity returns null,
        // which also leaves the queue empty for the next check.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == SplashHotActivity::class.java.name })
        // A push's splash lets the next return pass without the hot splash.
        SplashGuard.refreshSkipForeground()
        host.pause().stop()
        // The skip set just above covers exactly one return: this 61-second absence passes without
        // a hot splash, and the next one does not.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
        host.restart().resume()
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == SplashHotActivity::class.java.name })

        host.pause().stop()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
        host.restart().resume()
        val hot = shadowOf(app).nextStartedActivity
        assertEquals(SplashHotActivity::class.java.name, hot.component!!.className)
        // The splash is built from the intent the host started and finishes once it hands back.
        // Its intent to the host is then delivered with newIntent, and a pause/resume runs the
        // return path.
        val splash = Robolectric.buildActivity(SplashHotActivity::class.java, hot).setup().get()
        waitUntil("the host screen") { splash.isFinishing }
        host.newIntent(shadowOf(app).nextStartedActivity).pause().resume()
        AdTesting.waitFor("the insert ad") { (ShadowDialog.getLatestDialog() as? AdInteractionDialog)?.isShowing == true }
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        // Three returns in total, yet only one insert ad loads.
        assertEquals(1, insertAdsLoaded())
    }

    @Test
    fun theInsertAdAfterAHotStartShowsThatLoadsAd() {
        // Title of the showing insert-ad dialog, or null when none shows; comparing titles tells
        // the two served ads apart.
        val title = { (ShadowDialog.getLatestDialog() as? AdInteractionDialog)?.takeIf { it.isShowing }?.findViewById<android.widget.TextView>(com.selnolix.adx.R.id.ad_native_title)?.text?.toString() }
        ads.serve("yixinnew_weather_insert", AdTesting.ad(ads, "yixinnew_weather_insert", 6, "插屏广告"))
        AttentionCityStore.saveCity(AttentionCityEntity(areaCode = "310115", cityName = "浦东新区"))
        val host = host()
        AdTesting.waitFor("the first insert ad") { title() == "插屏广告" }
        // Dismissed so the next wait can only pass on a newly shown dialog.
        ShadowDialog.getLatestDialog().dismiss()

        // The served ad is replaced before the return, so the second title can only show if the
        // hot start loads again.
        ads.serve("yixinnew_weather_insert", AdTesting.ad(ads, "yixinnew_weather_insert", 6, "第二条插屏广告"))
        host.pause().stop()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
        host.restart().resume()
        // first() skips other started activities and throws NoSuchElementException if no hot
        // splash was started.
        val hot = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == SplashHotActivity::class.java.name }
        val splash = Robolectric.buildActivity(SplashHotActivity::class.java, hot).setup().get()
        waitUntil("the host screen") { splash.isFinishing }
        host.newIntent(shadowOf(app).nextStartedActivity).pause().resume()
        AdTesting.waitFor("the second insert ad") { title() == "第二条插屏广告" }
    }
}

