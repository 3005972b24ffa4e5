package com.selnolix.adx.loader

import android.app.Activity
import android.widget.FrameLayout
import com.selnolix.adx.BaseAd
import com.selnolix.adx.core.ad.listener.splash.ISplashAd
import com.selnolix.adx.core.ad.listener.splash.SplashAdListener
import com.selnolix.adx.info.AdErrorCode
import com.selnolix.adx.opensdk.AdSdk
import com.selnolix.adx.opensdk.AdSlot
import com.selnolix.adx.server.AdServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AdTesting

/** The SDK's get_ad error paths: no fill, a reply that does not decrypt, an ad kept past its cache time. */
@RunWith(RobolectricTestRunner::class)
class AdLoaderTest {

    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private var error: String? = null
    private var ad: ISplashAd? = null

    private fun load(pid: String) {
        AdSdk.getAdManager().createAdNative(activity).loadSplashAd(AdSlot.Builder().setAdId(pid).build(), object : SplashAdListener {
            override fun onAdError(code: String, msg: String) {
                error = code
            }

            override fun onAdLoaded(t: ISplashAd) {
                ad = t
            }
        })
        AdTesting.waitFor("the get_ad answer") { error != null || ad != null }
    }

    @Test
    fun noFillReportsTheServersCode() {
        AdTesting.init(app)
        load("yixinnew_start_cold")
        assertEquals("73204", error)
    }

    @Test
    fun replyInAnotherKeyIsAnError() {
        val other = AdServer.start("0123456789abcdef")
        try {
            AdTesting.init(app, other)
            other.serve("yixinnew_start_cold", AdTesting.ad(other, "yixinnew_start_cold", 1, "开屏"))
            load("yixinnew_start_cold")
            assertEquals(AdErrorCode.BUSINESS_AD_POSITION_EMPTY.errorCode, error)
        } finally {
            other.stop()
        }
    }

    @Test
    fun adKeptPastItsCacheTimeIsNotShown() {
        val server = AdTesting.init(app)
        server.serve("yixinnew_start_cold", AdTesting.ad(server, "yixinnew_start_cold", 1, "开屏"))
        load("yixinnew_start_cold")
        val container = FrameLayout(activity)
        // Cached for 30 minutes; loaded 2 h 5 min ago.
        (ad as BaseAd).loadTime = System.currentTimeMillis() - 125 * 60 * 1000L
        ad!!.showAd(container)
        assertEquals(0, container.childCount)
    }
}
