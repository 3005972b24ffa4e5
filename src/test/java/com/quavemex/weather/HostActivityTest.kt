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
import org.robolectric.shadows.ShadowDialog
import unnamed.AdInteractionDialog
import unnamed.AdTesting
import unnamed.AttentionCityStore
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

    @After
    fun stop() = weather.stop()

    @Test
    fun bottomBarAndTabIntentsSwitchTheFiveTabs() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val host = controller.get()
        val pager = host.findViewById<ViewPager2>(R.id.host_view_pager)
        val bar = host.findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        val tabs = listOf(
            AppR.id.nav_day45_weather to Day45WeatherFragment::class.java,
            AppR.id.nav_voice to VoicePlayFragment::class.java,
            AppR.id.nav_air_quality to AirQualityFragment::class.java,
            AppR.id.nav_setting to SettingsFragment::class.java,
            AppR.id.nav_home to HostWeatherFragment::class.java
        )
        for ((item, type) in tabs) {
            bar.selectedItemId = item
            waitUntil("tab $item") { host.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")?.isResumed == true }
            assertEquals(type, host.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!.javaClass)
        }
        for ((tab, index) in listOf("tab_45" to 1, "tab_air" to 3, "tab_main" to 0)) {
            controller.newIntent(Intent(host, HostActivity::class.java).putExtra("key_tab", tab))
            assertEquals(index, pager.currentItem)
        }
    }

    @Test
    fun backShowsTheExitDialogWhoseCancelKeepsTheAppAndOkGoesHome() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        assertTrue(host.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(AppR.id.exit_activity_cancel).performClick()
        assertFalse(dialog.isShowing || host.isFinishing)

        host.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(AppR.id.exit_activity_ok).performClick()
        assertTrue(shadowOf(app).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        assertFalse(host.isFinishing)
    }
}
