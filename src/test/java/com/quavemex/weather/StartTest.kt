/*
 * Robolectric tests of the cold start: the consent dialogs and their links, the splash's hand-off
 * to the host activity and push-notification clicks. Each test gets a fresh weather stub, while
 * the shared ad stub is cleared and its base URL is published through the adx.server property.
 * launch() resolves the LAUNCHER activity from the manifest as the platform does. dialog() waits
 * for any showing dialog, and started() pulls the next started activity of one class out of the
 * shadow application's queue. ConfigHolder and ProtocolState hold the state the tests set up or
 * check.
 */
package com.quavemex.weather

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.comm.regular.R
import com.selnolix.adx.server.AdServer
import com.quavemex.weather.server.WeatherServer
import androidx.viewpager2.widget.ViewPager2
import cn.jpush.android.api.JPushInterface
import com.quavemex.module.weather.earlywarn.EarlyWarnActivity
import org.json.JSONObject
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import unnamed.AppLinks
import unnamed.ConfigHolder
import unnamed.ProtocolState
import unnamed.startWeatherServer
import unnamed.waitUntil

/** The cold start from the manifest's launcher: consent, config, splash ad, host screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var weather: WeatherServer

    @Before
    fun servers() {
        weather = startWeatherServer()
        // The stub from AdServer.shared is cleared so ads served for another test don't carry
        // over.
        val ads = AdServer.shared(app.getString(com.duo.duo.airs.R.string.adx_aes_key))
        ads.clear()
        System.setProperty("adx.server", ads.baseUrl())
    }

    @After
    fun stop() = weather.stop()

    private fun launch(): ActivityController<SplashActivity> {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails the test when the manifest declares no LAUNCHER activity or several.
        val info = app.packageManager.queryIntentActivities(main, 0).single().activityInfo
        assertEquals(SplashActivity::class.java.name, info.name)
        return Robolectric.buildActivity(SplashActivity::class.java, main.setClassName(app, info.name)).setup()
    }

    /** The next activity of [type] started (the home tab's permission request may come between). */
    private fun started(type: Class<*>): Intent = generateSequence { shadowOf(app).nextStartedActivity }
        .first { app.packageManager.resolveActivity(it, 0)?.activityInfo?.name == type.name }

    private fun dialog(): Dialog {
        // Waits for the latest dialog to be showing; an earlier, dismissed one does not count.
        waitUntil("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.title() = findViewById<TextView>(R.id.regular_dialog_title).text.toString()

    @Test
    fun firstStartAsksConsentThenGoesThroughTheSplashAdToTheHostScreen() {
        // A default AppConfig replaces whatever was held before, so the later wait can only pass
        // once the stub's config has loaded.
        ConfigHolder.getInstance().config = ConfigHolder.AppConfig()
        val splash = launch().get()
        val first = dialog()
        assertEquals(app.getString(R.string.regular_protocal_title), first.title())
        assertFalse(ProtocolState.isAgreed())

        first.findViewById<View>(R.id.regular_dialog_ok).performClick()
        assertTrue(ProtocolState.isAgreed())
        waitUntil("the host screen") { splash.isFinishing }
        // The splash starts HostActivity and finishes itself.
        assertEquals(HostActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        waitUntil("the server's config") { ConfigHolder.getInstance().global.start_hot_time == "60" }

        // A second start goes straight to the splash ad.
        ShadowDialog.reset()
        val second = launch().get()
        waitUntil("the host screen again") { second.isFinishing }
        // Null holds because ShadowDialog.reset() forgot the first start's dialogs, so the second
        // start showed no consent dialog.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun refusingShowsTheSecondDialogWhoseBackReturnsAndNeverCloses() {
        val splash = launch().get()
        // Refusing the first dialog opens a second one, and that one's OK brings the first back.
        dialog().findViewById<View>(R.id.regular_dialog_cancel).performClick()
        val second = dialog()
        assertEquals(app.getString(R.string.regular_protocal_detain_title), second.title())
        second.findViewById<View>(R.id.regular_dialog_ok).performClick()
        assertEquals(app.getString(R.string.regular_protocal_title), dialog().title())

        // Refusing both the first and the second dialog finishes the splash with consent still not
        // given. Each dialog() call fetches whichever dialog is showing now.
        dialog().findViewById<View>(R.id.regular_dialog_cancel).performClick()
        dialog().findViewById<View>(R.id.regular_dialog_cancel).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(ProtocolState.isAgreed())
    }

    @Test
    fun theAgreementAndPolicyLinksOpenTheirPages() {
        val splash = launch().get()
        val content = dialog().findViewById<TextView>(R.id.regular_dialog_content).text as android.text.Spanned
        // Both links are ClickableSpans in the content text. The set comparison ignores the order
        // in which their ACTION_VIEW intents were started.
        val links = content.getSpans(0, content.length, android.text.style.ClickableSpan::class.java)
        links.forEach { it.onClick(View(splash)) }
        // Drains the splash's started intents until null.
        val opened = generateSequence { shadowOf(splash).nextStartedActivity }.toList()
        assertEquals(listOf(Intent.ACTION_VIEW, Intent.ACTION_VIEW), opened.map { it.action })
        assertEquals(setOf(AppLinks.privacyPolicyUrl(), AppLinks.userAgreementUrl()), opened.map { it.dataString }.toSet())
    }

    @Test
    fun pushClicksOpenTheirTabOrTheWarningPage() {
        // Consent is given and the consent-gated SDKs are initialised first, so the push clicks
        // are handled with no consent dialog.
        ProtocolState.agree()
        (app as MyApplication).initAgreedSdks()
        // Push type "4" is expected to land on host page 3. Type "3" is expected to open the
        // warning page with the message content as key_content, marked here by tab -1.
        for ((type, tab) in listOf("4" to 3, "3" to -1)) {
            val extras = JSONObject().put("type", type).put("msg_content", "暴雨黄色预警")
            JPushInterface.clickNotification(app, "天气", "暴雨黄色预警", extras, 0)
            val splash = Robolectric.buildActivity(SplashActivity::class.java, started(SplashActivity::class.java)).setup().get()
            waitUntil("the host screen") { splash.isFinishing }
            val controller = Robolectric.buildActivity(HostActivity::class.java, started(HostActivity::class.java)).setup()
            val host = controller.get()
            if (tab >= 0) {
                assertEquals(tab, host.findViewById<ViewPager2>(com.comm.res.R.id.host_view_pager).currentItem)
            } else {
                assertEquals("暴雨黄色预警", started(EarlyWarnActivity::class.java).getStringExtra("key_content"))
            }
            // Each pass tears its host down so the next type starts from a fresh host.
            controller.pause().stop().destroy()
        }
    }
}
