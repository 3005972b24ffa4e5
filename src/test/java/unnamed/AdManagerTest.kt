/*
 * Runs the app's ad surfaces as the app calls them, against the local ad server: a weather feed
 * row, video feed loads on one AdNative, the EmptyView visibility watcher, the insert dialog, the
 * exit dialog and the lock that a reward video lifts. Each test starts from AdTesting.init and
 * serves its placement's ad. It then waits on the main looper for the view, tracking hit or
 * callback it expects. KeptVideoView is installed only for the video test and collects the
 * prepared listeners of every VideoView in one shared list, so a test fires them in creation order
 * and must clear the list first.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.comm.res.databinding.CommHolderAdBinding
import com.duo.duo.airs.R
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.quavemex.common.data.AdCommonVO
import com.quavemex.module.weather.holder.AdCommonViewHolder
import com.selnolix.adx.activity.MWebViewActivity
import com.selnolix.adx.core.ad.listener.nativ.AdNative
import com.selnolix.adx.core.ad.listener.nativ.NativeAdapterAdListener
import com.selnolix.adx.core.nativ.NativeAdSlot
import com.selnolix.adx.core.nativ.empty.EmptyView
import com.selnolix.adx.data.NativeAdData
import com.selnolix.componentbase.abs.AbsAdBusinessCallback
import com.selnolix.componentbase.impl.IUnitaryListener
import com.selnolix.componentbase.model.AdInfoModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVideoView
import java.util.concurrent.TimeUnit

/** Keeps the prepared listeners of the video views made, so a test can say when each video is ready. */
@Implements(android.widget.VideoView::class)
class KeptVideoView : ShadowVideoView() {
    @Implementation
    override fun setOnPreparedListener(l: MediaPlayer.OnPreparedListener?) {
        // Calls the Robolectric shadow first so the view still stores its listener, then records
        // it.
        super.setOnPreparedListener(l)
        prepared.add(l!!)
    }

    companion object {
        /**
         * Static, so it outlives single tests and view instances; its order is the order in which
         * setOnPreparedListener was called.
         */
        val prepared = mutableListOf<MediaPlayer.OnPreparedListener>()
    }
}

/** The ads of the host screen, the pages and the 45-day lock, called as the app calls them. */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun feedRowShowsTheAdTracksExposureAndClickOpensTheLandingPage() {
        val server = AdTesting.init(app)
        server.serve("yixinnew_weather_24H", AdTesting.ad(server, "yixinnew_weather_24H", 5, "信息流广告"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = android.widget.FrameLayout(activity)
        activity.setContentView(parent)
        // Inflating with attachToParent true puts the row under the activity's content, so it is
        // in a window and can be counted as exposed.
        val holder = AdCommonViewHolder(CommHolderAdBinding.inflate(activity.layoutInflater, parent, true))

        // Binding with the placement id starts the ad load; the test waits for the row's container
        // to become visible.
        holder.bindData(AdCommonVO("yixinnew_weather_24H"))
        val row = holder.rootView.findViewById<ViewGroup>(R.id.ad_container)
        AdTesting.waitFor("the feed ad") { row.visibility == android.view.View.VISIBLE }
        assertEquals("信息流广告", row.findViewById<TextView>(R.id.ad_native_title).text.toString())
        // Type 3 is the exposure hit, and exactly one is expected for the one row shown.
        AdTesting.waitFor("the exposure hit") { AdTesting.hits(server, "yixinnew_weather_24H", 3) == 1 }

        // The click goes on the body, which sends hit type 4 and opens the landing page.
        row.findViewById<ViewGroup>(R.id.ad_native_body).performClick()
        AdTesting.waitFor("the click hit") { AdTesting.hits(server, "yixinnew_weather_24H", 4) == 1 }
        // The web page is started through the application, so the application's shadow records it.
        val page = shadowOf(app).nextStartedActivity
        assertEquals(MWebViewActivity::class.java.name, page.component?.className)
        // The landing URL is the ad_url set by AdTesting.ad, passed as the first element of a
        // string array.
        assertEquals(server.url("/files/landing.html"), page.getStringArrayExtra(MWebViewActivity.EXTRA_AD_DURL_KEY)!![0])
    }

    @Test
    @Config(shadows = [KeptVideoView::class])
    fun eachVideoFeedLoadAnswersItsOwnListener() {
        AdTesting.init(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adNative = AdNative(activity)
        // loaded[i] counts the onAdLoaded calls of the listener for load i.
        val loaded = IntArray(2)
        // Clears listeners kept from other tests, so index 0 is this test's first video view.
        KeptVideoView.prepared.clear()
        for (i in 0..1) {
            val slot = NativeAdSlot()
            // Pattern type 9 with a video URL gives each load its own video view, whose prepared
            // listener KeptVideoView keeps.
            slot.setAdPatternType(9)
            slot.setVideoUrl("http://127.0.0.1/feed-$i.mp4")
            adNative.loadNativeAd(slot, object : NativeAdapterAdListener {
                override fun onAdLoaded(t: List<NativeAdData>) {
                    loaded[i]++
                }

                override fun onAdError(code: String, msg: String) {}
                override fun onAdClosed() {}
                override fun onAdExposure() {}
            }, true)
        }

        // Preparing only the first video must answer only the first listener, giving [1, 0].
        KeptVideoView.prepared[0].onPrepared(MediaPlayer())
        assertArrayEquals(intArrayOf(1, 0), loaded)
    }

    @Test
    fun feedAdShownAgainAfterScrollingBackIsCountedAgain() {
        AdTesting.init(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = FrameLayout(activity)
        val row = FrameLayout(activity)
        // A 600 by 300 row gives the watcher a visible area.
        list.addView(row, 600, 300)
        activity.setContentView(list)
        var shows = 0
        val watcher = EmptyView(activity, row)
        watcher.setCallback(object : EmptyView.Callback {
            override fun onShow(view: View) {
                shows++
            }

            override fun onWindowFocusChanged(isWindowFocused: Boolean) {}
            override fun onAttachToWindow() {}
            override fun onDetachedFromWindow() {}
        })
        // Turns on the repeated check that calls onShow when the row is seen.
        watcher.setNeedCheckingShow(true)
        row.addView(watcher)
        // One second of main-looper time is enough for the first check to report the row as shown.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(1, shows)

        // Hiding the row for 3 s and showing it again must report a second show, so going out of
        // view resets the shown state.
        row.visibility = View.GONE
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        row.visibility = View.VISIBLE
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(2, shows)

        // Once the row is detached and the activity finishes, the checks must stop. No message
        // with what 2 may remain on the watcher's private handler, which is read by reflection
        // under its field name mCheckShowEventHandler.
        list.removeView(row)
        activity.finish()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val checks = EmptyView::class.java.getDeclaredField("mCheckShowEventHandler").apply { isAccessible = true }.get(watcher) as Handler
        assertFalse(checks.hasMessages(2))
    }

    @Test
    fun insertAdShowsInItsDialogAndItsCloseDismissesIt() {
        val server = AdTesting.init(app)
        server.serve("yixinnew_weather_insert", AdTesting.ad(server, "yixinnew_weather_insert", 6, "插屏广告"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var dialog: AdInteractionDialog? = null
        // The callback owns the dialog: it builds AdInteractionDialog around the model's view on
        // load and dismisses it in onAdClose.
        AdManager.showInsertAd("yixinnew_weather_insert", object : AbsAdBusinessCallback() {
            override fun onAdLoaded(adInfoModel: AdInfoModel?) {
                dialog = AdInteractionDialog(activity, adInfoModel?.view)
                dialog!!.show()
            }

            override fun onAdClose(adInfoModel: AdInfoModel?) {
                dialog?.dismiss()
            }
        })
        AdTesting.waitFor("the insert dialog") { dialog?.isShowing == true }
        assertEquals("插屏广告", dialog!!.findViewById<TextView>(R.id.ad_native_title).text.toString())

        dialog!!.findViewById<TextView>(R.id.ad_native_close).performClick()
        // Runs the work posted by the close click before checking the dialog.
        ShadowLooper.idleMainLooper()
        assertFalse(dialog!!.isShowing)
    }

    @Test
    fun exitDialogCancelKeepsTheAppAndOkGoesHome() {
        AdTesting.init(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var dialog: ExitAdDialog? = null
        // The dialog's buttons call the listener registered here, which does the dismissing and
        // the going home.
        AdManager.registerExitListener(object : IUnitaryListener {
            override fun onContinueBrowsing() {
                dialog?.dismiss()
            }

            override fun onConfirmExit() {
                activity.startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME))
                dialog?.dismiss()
            }
        })
        dialog = ExitAdDialog(activity).also { it.show() }
        dialog!!.findViewById<TextView>(R.id.exit_activity_cancel).performClick()
        assertFalse(dialog!!.isShowing)
        // Cancel must neither start an activity nor finish the host.
        assertTrue(shadowOf(activity).nextStartedActivity == null && !activity.isFinishing)

        dialog = ExitAdDialog(activity).also { it.show() }
        dialog!!.findViewById<TextView>(R.id.exit_activity_ok).performClick()
        // OK starts the home intent through onConfirmExit.
        assertTrue(shadowOf(activity).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        assertNotNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun lockStaysUntilARewardVideoIsWatchedToItsEnd() {
        AdTesting.init(app)
        // On a fresh start, all four views of the lock agree that the content is locked.
        assertTrue(LockState.isLocked() && ContentLock.isLocked() && !AdLockHelper.isUnlocked() && !AdManager.isVideoUnlocked())
        var closes = 0
        // Only a close that follows onAdVideoComplete stores the current time under the placement
        // key.
        val day45 = object : AbsAdBusinessCallback() {
            var adWatched = false
            override fun onAdVideoComplete(adInfoModel: AdInfoModel?) {
                adWatched = true
            }

            override fun onAdClose(adInfoModel: AdInfoModel?) {
                closes++
                if (adWatched) LocalPrefs.putLong("yixinnew_weather_yixinnew_video", System.currentTimeMillis())
            }
        }

        AdLockHelper.showRewardVideo("yixinnew_weather_yixinnew_video", day45)
        AdTesting.waitFor("the unwatched close") { closes == 1 }
        assertTrue(LockState.isLocked() && !AdLockHelper.isUnlocked())
        // A failed video load must not count as unlocking either.
        AdManager.setVideoLoadFailed(true)
        assertFalse(AdLockHelper.isUnlocked() || AdManager.isVideoUnlocked())

        // Makes the next reward video play to its end, so onAdVideoComplete fires before the
        // close.
        RewardVideoAD.watchNextVideoToEnd()
        AdLockHelper.showRewardVideo("yixinnew_weather_yixinnew_video", day45)
        AdTesting.waitFor("the watched close") { closes == 2 }
        // After the time is stored, all four report unlocked together.
        assertFalse(LockState.isLocked() || ContentLock.isLocked())
        assertTrue(AdLockHelper.isUnlocked() && AdManager.isVideoUnlocked())
    }
}
