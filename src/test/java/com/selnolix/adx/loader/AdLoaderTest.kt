/*
 * Drives the ad SDK's splash loader against the local ad server and checks what each get_ad
 * outcome reports: a no-fill code passed through, a reply encrypted under another key, an ad shown
 * after its cache time, and the network and location fields sent with requests. The load helper
 * stores the listener's outcome in the error and ad fields. It then blocks on the main looper
 * until one of them is set, so a test that loads twice must clear those fields first. The location
 * tests grant both location permissions and follow the SDK's requests on the shadow
 * LocationManager.
 */
package com.selnolix.adx.loader

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.telephony.TelephonyManager
import android.widget.FrameLayout
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.selnolix.adx.BaseAd
import com.selnolix.adx.core.AdType
import com.selnolix.adx.core.ad.listener.splash.ISplashAd
import com.selnolix.adx.core.ad.listener.splash.SplashAdListener
import com.selnolix.adx.core.ad.splash.SplashAdLoader
import com.selnolix.adx.info.AdErrorCode
import com.selnolix.adx.location.LocationFactory
import com.selnolix.adx.location.LocationImpl
import com.selnolix.adx.opensdk.AdSdk
import com.selnolix.adx.opensdk.AdSlot
import com.selnolix.adx.server.AdServer
import com.selnolix.adx.utils.RequestUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import unnamed.AdTesting

/** The SDK's get_ad error paths: no fill, a reply that does not decrypt, an ad kept past its cache time; the device location it sends. */
@RunWith(RobolectricTestRunner::class)
class AdLoaderTest {

    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private var error: String? = null
    /**
     * Set by the listener in load; whichever field becomes non-null first ends its wait.
     */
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
        // Polls until the listener answers: a served ad sets ad, an error sets error.
        AdTesting.waitFor("the get_ad answer") { error != null || ad != null }
    }

    /**
     * After init clears the server, nothing is served for the placement, so the listener's error
     * code comes from the server's no-fill answer.
     */
    @Test
    fun noFillReportsTheServersCode() {
        AdTesting.init(app)
        load("yixinnew_start_cold")
        assertEquals("73204", error)
    }

    @Test
    fun replyInAnotherKeyIsAnError() {
        // This server's key differs from the app's adx_aes_key resource, so the SDK cannot read
        // the ad it serves. It is stopped in finally because it is not the shared server.
        val other = AdServer.start("0123456789abcdef")
        try {
            AdTesting.init(app, other)
            other.serve("yixinnew_start_cold", AdTesting.ad(other, "yixinnew_start_cold", 1, "开屏"))
            load("yixinnew_start_cold")
            // An unreadable reply is reported as an empty position.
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
        // AdTesting.ad sets cache_time_ms to 1800000, which is 30 minutes. A load 125 minutes ago
        // is 95 minutes past that, so showAd must add nothing.
        ad!!.showAd(container)
        assertEquals(0, container.childCount)
    }

    @Test
    fun theDeviceFixGoesWithTheAdRequestsAndLocationOffClearsIt() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        // Clears any location left in the static store by earlier tests, so the wait below sees
        // only this test's location.
        LocationImpl.setLocation(null)
        val server = AdTesting.init(app)
        // AdTesting.init starts location; the simulated location can reach the SDK only once its
        // GPS request is registered.
        AdTesting.waitFor("the SDK's location request") { manager.getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.25; longitude = 120.12 })
        AdTesting.waitFor("the fix") { LocationImpl.getLocation() != null }
        // Once a location arrives, the SDK removes its GPS request and none is left.
        assertTrue(manager.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty())
        load("yixinnew_start_cold")
        // Request bodies are JSON, and the last recorded request is this load's get_ad.
        val sent = JsonParser.parseString(server.requests().last()).asJsonObject.getAsJsonObject("locationinfo")
        assertEquals(30.25, sent.get("latitude").asDouble, 0.0)
        assertEquals(120.12, sent.get("longitude").asDouble, 0.0)

        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        (LocationFactory.getInstance(app) as LocationImpl).startLocation(app)
        assertNull(LocationImpl.getLocation())
        // Cleared so that load waits for this second answer instead of returning at once on the
        // first answer's error.
        error = null
        load("yixinnew_start_cold")
        // With no location, the field is left out entirely.
        assertFalse(JsonParser.parseString(server.requests().last()).asJsonObject.has("locationinfo"))
    }

    @Test
    fun splashLoadedWithoutAListenerReportsItsFailedImage() {
        val server = AdTesting.init(app)
        val ad = AdTesting.ad(server, "yixinnew_start_cold", 1, "开屏")
        // Init registers only ad.png, so this image URL cannot be downloaded.
        ad.getAsJsonObject("adm").add("images", JsonArray().apply { add(server.url("/files/gone.png")) })
        server.serve("yixinnew_start_cold", ad)
        // No listener is passed, so the failure can only be seen through the tracking hit of type
        // 2.
        SplashAdLoader(activity, "yixinnew_start_cold", null).loadAd()
        AdTesting.waitFor("the load-error hit") { AdTesting.hits(server, "yixinnew_start_cold", 2) == 1 }
    }

    @Test
    fun anLteConnectionIsSentAs4G() {
        AdTesting.init(app)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED)
        )
        // A mobile connection of network type LTE maps to conn "4".
        assertEquals("4", RequestUtil.wrapParamsSdk(app, "yixinnew_start_cold", "2", AdType.SPLASH)["conn"])
    }

    @Test
    fun wifiScanResultsSortStrongestFirst() {
        val results = listOf(-40, -50, -60).map { ScanResult().apply { level = it } }.toMutableList()
        // Sorts the list in place by level, strongest (least negative) first.
        RequestUtil.sortByLevel(results)
        assertEquals(listOf(-40, -50, -60), results.map { it.level })
    }

    @Test
    fun eachLocationRunLeavesOneClientAsking() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        AdTesting.init(app)
        AdTesting.waitFor("the SDK's location request") { manager.getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        // Two more runs on top of init's own run still leave a single GPS request, so each run
        // removes the previous request before asking again.
        val location = LocationFactory.getInstance(app) as LocationImpl
        location.startLocation(app)
        location.startLocation(app)
        assertEquals(1, manager.getLocationRequests(LocationManager.GPS_PROVIDER).size)
    }
}
