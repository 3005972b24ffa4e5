/*
 * Every test starts the weather server and, in setUp, registers an app context with version
 * 2.0.020 and test ads. The settings destination of HostActivity is then opened through
 * HostTesting, and tearDown closes every opened host before it stops the server. The tests cover
 * row navigation, the debug-only developer row, the weather switch driving WeatherService and its
 * notification, account deletion through two dialogs, and the tip shown when system notifications
 * are off.
 */
package com.brivotra.settings.tab

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.brivotra.settings.WeatherService
import com.comm.regular.R as RegularR
import com.comm.res.R
import com.duo.duo.airs.R as AppR
import com.quavemex.common.data.CurrentCity
import com.quavemex.weather.HostActivity
import com.quavemex.weather.server.WeatherServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AdTesting
import unnamed.AppContextHolder
import unnamed.HostTesting
import unnamed.LocalPrefs
import unnamed.StartupTasks
import unnamed.WeatherNotifier
import unnamed.WeatherNotifyHolder
import unnamed.WeatherRepository
import unnamed.WeatherResourceMapper
import unnamed.await
import unnamed.startWeatherServer
import unnamed.waitUntil

/** The settings tab, opened from HostActivity's bottom bar, against the replacement weather server. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: WeatherServer

    @Before
    fun setUp() {
        server = startWeatherServer()
        // The version given here is what the version row must display.
        AppContextHolder.register(AppContextHolder.Builder(app).version("2.0.020"))
        AdTesting.init(app)
    }

    @After
    fun tearDown() {
        HostTesting.closeAll()
        server.stop()
    }

    private fun settingsTab(): HostActivity = HostTesting.open(AppR.id.nav_setting)

    @Test
    fun rowsShowAndEachOpensItsScreen() {
        val tab = settingsTab()
        assertEquals("2.0.020", tab.findViewById<View>(R.id.mSettingVersion).findViewById<TextView>(R.id.mWidgetRowValueLabel).text)
        // Outside debug builds the developer row is not in the view tree at all, rather than
        // hidden.
        assertNull(tab.findViewById(R.id.mSettingDev))
        // nextStartedActivity removes the intent it returns, so each row must start exactly the
        // activity paired with it.
        for ((row, screen) in listOf(
            R.id.mSettingNotify to NotifySettingActivity::class.java,
            R.id.mSettingVoice to VoiceSettingActivity::class.java,
            R.id.mSettingAdvice to FeedBackActivity::class.java,
            R.id.mSettingAbout to AboutActivity::class.java
        )) {
            tab.findViewById<View>(row).performClick()
            assertEquals(screen.name, shadowOf(tab).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun debugBuildsShowTheDeveloperRowWhichAsksForTheDebugScreen() {
        // Registering again with debug on, before the tab opens, makes the developer row appear.
        AppContextHolder.register(AppContextHolder.Builder(app).debug(true))
        val tab = settingsTab()
        tab.findViewById<View>(R.id.mSettingDev).performClick()
        // The debug screen is asked for by action, not by class.
        assertEquals("android.intent.action.Debug", shadowOf(tab).nextStartedActivity.action)
    }

    @Test
    fun weatherSwitchStartsTheServicePostingTheWeatherAndStopsIt() {
        val tab = settingsTab()
        val switch = tab.findViewById<View>(R.id.mSettingTqNotify).findViewById<View>(R.id.notifySwitchButton)
        switch.performClick()
        // The switch both stores the enabled flag and starts WeatherService; the started intent is
        // reused to create the service.
        assertTrue(StartupTasks.shouldStartWeatherService())
        val started = shadowOf(app).nextStartedService
        assertEquals(WeatherService::class.java.name, started.component!!.className)

        val service = Robolectric.buildService(WeatherService::class.java, started).create()
        CurrentCity.setCityName("浦东新区")
        // Fetches real home weather from the test server, asking for only the three parts the
        // notification uses, and then posts it the way the app does.
        val home = WeatherRepository().requestHomeWeather("310115", "121.54", "31.22", 0, "realTime,d45_weather,minutes_rain").await().data()
        WeatherNotifyHolder.getWeatherData().value = WeatherNotifier.toWeather(home.realTime!!, home.d45Weather, home.minutesRainEntity)
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val shown = manager.getNotification(9337).contentView.apply(app, null)
        assertEquals("浦东新区", shown.findViewById<TextView>(R.id.notify_city).text)
        // The server's sky condition must map to 阴, and the temperature is shown truncated.
        assertEquals("阴 ${home.realTime!!.temp.toInt()}°", shown.findViewById<TextView>(R.id.notify_weather).text)
        val aqi = home.realTime!!.aqi.toInt()
        // The expected air text comes from the same mapper the notification uses, so the check
        // follows whatever AQI the server returns.
        assertEquals("${WeatherResourceMapper.aqiText(aqi)} $aqi", shown.findViewById<TextView>(R.id.notify_air_quality_text).text)

        // Switching off clears the flag and stops the service, but the notification goes away only
        // once the service is destroyed.
        switch.performClick()
        assertFalse(StartupTasks.isWeatherNotifyEnabled())
        assertEquals(WeatherService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        service.destroy()
        assertNull(manager.getNotification(9337))
    }

    @Test
    fun deleteAccountGoesThroughBothDialogsToTheServerLogoutAndClearsTheData() {
        val tab = settingsTab()
        tab.findViewById<View>(R.id.mDeleteLabel).performClick()
        // Cancel on the first dialog does not dismiss the flow; it leads on to the confirmation
        // dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(RegularR.id.regular_dialog_cancel).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("确认注销", confirm.findViewById<TextView>(RegularR.id.regular_dialog_title).text.toString())
        // On the confirmation dialog the cancel button is the one that goes ahead with deletion.
        confirm.findViewById<View>(RegularR.id.regular_dialog_cancel).performClick()
        val activityManager = shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        // Deletion finishes asynchronously by clearing the app's user data, after exactly one
        // logout request to the server.
        waitUntil("the data cleared") { activityManager.isApplicationUserDataCleared }
        assertEquals(1, server.logouts())
    }

    @Test
    fun notificationsOffTipOpensTheSystemNotificationPage() {
        // Notifications are turned off at the system level before the tab opens, so the tip is
        // visible on first layout.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val tab = settingsTab()
        val tip = tab.findViewById<View>(R.id.mNotifyTipImg)
        assertEquals(View.VISIBLE, tip.visibility)
        tip.performClick()
        val page = shadowOf(tab).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, page.action)
        assertEquals(app.packageName, page.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
