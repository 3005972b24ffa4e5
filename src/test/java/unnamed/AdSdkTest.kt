/*
 * Runs the splash flow through the app's AdSdk.showSplashAd for a served cold-start placement and
 * an unserved hot one. The Splash callback counts goToMain calls and records load and error. Both
 * tests check that goToMain fires exactly once, even after ten more seconds of main-looper time in
 * which a countdown could end.
 */
package unnamed

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.selnolix.adx.R
import com.selnolix.componentbase.business.abs.AbsDoubleSplashCallback
import com.selnolix.componentbase.model.AdInfoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The splash ad, cold and hot, as the splash screens run it. */
@RunWith(RobolectricTestRunner::class)
class AdSdkTest {

    private class Splash : AbsDoubleSplashCallback() {
        /**
         * A counter rather than a flag, so a second call shows up as 2.
         */
        var goToMain = 0
        var loaded = false
        var error: String? = null
        override fun onAdLoaded(pid: String?, model: AdInfoModel?) {
            loaded = true
        }

        override fun onAdLoadError(pid: String?, errorCode: String?, errorMsg: String?) {
            error = errorCode
        }

        override fun goToMain() {
            goToMain++
        }
    }

    @Test
    fun imageSplashCountsDownAndSkipGoesToMainOnce() {
        val server = AdTesting.init(RuntimeEnvironment.getApplication())
        server.serve("yixinnew_start_cold", AdTesting.ad(server, "yixinnew_start_cold", 1, "开屏"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val splash = Splash()

        AdSdk.showSplashAd("yixinnew_start_cold", container, splash)
        AdTesting.waitFor("the splash ad") { splash.loaded }
        AdTesting.waitFor("the exposure hit") { AdTesting.hits(server, "yixinnew_start_cold", 3) == 1 }
        val skip = container.findViewById<TextView>(R.id.ad_skip)
        // The skip text is "跳过 " followed by the seconds left; the number is parsed so the next
        // check does not depend on the ad's length.
        val left = skip.text.toString().removePrefix("跳过 ").toInt()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // One second of looper time takes exactly one off the countdown.
        assertEquals("跳过 ${left - 1}", skip.text.toString())
        assertEquals(0, splash.goToMain)

        skip.performClick()
        // Ten seconds covers the rest of the countdown, which must not call goToMain again after
        // the skip.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertEquals(1, splash.goToMain)
    }

    @Test
    fun noFillGoesToMainAtOnce() {
        AdTesting.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        val splash = Splash()

        // Nothing is served for yixinnew_start_hot, so the error path alone must go to main, once,
        // and add nothing to the container.
        AdSdk.showSplashAd("yixinnew_start_hot", container, splash)
        AdTesting.waitFor("goToMain") { splash.goToMain > 0 }
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertEquals(1, splash.goToMain)
        assertTrue(splash.error != null && !splash.loaded)
        assertEquals(0, container.childCount)
    }
}
