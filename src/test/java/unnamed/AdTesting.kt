/*
 * Shared setup for the ad tests. init clears a local AdServer, points the SDK at it and starts the
 * app's ad init, and ad builds the JSON of one served ad. waitFor advances the main looper while
 * real time passes, so both background threads and posted main-thread work get to run. hits counts
 * tracking hits by placement and event type.
 */
package unnamed

import android.app.Application
import android.graphics.Bitmap
import com.duo.duo.airs.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.selnolix.adx.server.AdServer
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit

/** The ad tests' common start: the ad server stand-in, the app's ad init, waiting on the main looper. */
object AdTesting {

    /**
     * By default this is the shared server keyed with the app's adx_aes_key, so its replies
     * decrypt; pass another server to test a different key.
     */
    fun init(app: Application, server: AdServer = AdServer.shared(app.getString(R.string.adx_aes_key))): AdServer {
        server.clear()
        // The SDK keeps its first init for the process; each test starts it again on its own app.
        com.selnolix.adx.opensdk.AdSdk::class.java.getDeclaredField("isInit").apply { isAccessible = true }.set(null, false)
        // Set before AdSdk.init, so the SDK starts with this server's base URL.
        System.setProperty("adx.server", server.baseUrl())
        LocalPrefs.init(app)
        AdSdk.init(app)
        // Registered again after clear, so /files/ad.png is served in every test.
        server.file("ad.png", png())
        return server
    }

    /** A get_ad "data" object: layout 1/2 image splash, 5-8 feed image; action 0 opens url, 1 downloads it. */
    fun ad(server: AdServer, pid: String, layout: Int, title: String, action: Int = 0, url: String = server.url("/files/landing.html")): JsonObject {
        val adm = JsonObject()
        adm.addProperty("layout", layout)
        adm.addProperty("title", title)
        adm.addProperty("content", "$title 的介绍")
        adm.add("images", JsonArray().apply { add(server.url("/files/ad.png")) })
        adm.addProperty("w", 640)
        adm.addProperty("h", 960)
        val data = JsonObject()
        data.addProperty("ad_url", url)
        data.addProperty("action_type", action)
        data.addProperty("price", 1.5)
        // 1800000 ms is 30 minutes; AdLoaderTest's cache test depends on this value.
        data.addProperty("cache_time_ms", "1800000")
        data.addProperty("valid_play_ms", "5000")
        data.addProperty("valid_show_ms", "1000")
        data.addProperty("track_url", server.url("/track?pid=$pid"))
        data.add("adm", adm)
        return data
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        // 30 s of wall-clock time. The condition is checked before each step, so one that is
        // already true returns at once.
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            // The real sleep lets network and worker threads progress between looper steps.
            Thread.sleep(20)
        }
    }

    /** The tracking hits of a placement with one event type (1 loaded, 3 exposure, 4 click ...). */
    fun hits(server: AdServer, pid: String, type: Int) = server.hits().count { it == "pid=$pid&type=$type" }

    private fun png(): ByteArray {
        val bitmap = Bitmap.createBitmap(64, 96, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(0xFF3366CC.toInt())
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }
}
