/*
 * Robolectric tests for the notification, voice and feedback screens. The switches are checked
 * against the stored preferences and the JPush state, and must survive a freshly built activity
 * and a re-run of LocalPrefs.init. Feedback is sent to the weather server. switchOf builds a new
 * activity on every call, so each read sees the state a newly opened screen would show.
 */
package com.brivotra.settings.tab

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import cn.jpush.android.api.JPushInterface
import com.comm.res.R
import com.component.jiguang.JPushUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.AppContextHolder
import unnamed.LocalPrefs
import unnamed.StartupTasks
import unnamed.startWeatherServer

@RunWith(RobolectricTestRunner::class)
class SettingScreensTest {

    /**
     * Builds the activity afresh and returns the switch inside the row with the given id.
     */
    private fun <T : Activity> switchOf(type: Class<T>, rowId: Int): CompoundButton {
        val activity = Robolectric.buildActivity(type).setup().get()
        return activity.findViewById<View>(rowId).findViewById(R.id.notifySwitchButton)
    }

    @Test
    fun messageAndVoiceSwitchesAreKeptAcrossARestartAndPushObeysTheMessageSwitch() {
        val app = RuntimeEnvironment.getApplication()
        LocalPrefs.init(app)
        AppContextHolder.register(AppContextHolder.Builder(app))
        // Message notifications start on, and turning them off must stop JPush.
        assertTrue(switchOf(NotifySettingActivity::class.java, R.id.mSettingMsgNotify).isChecked)
        switchOf(NotifySettingActivity::class.java, R.id.mSettingMsgNotify).performClick()
        assertFalse(StartupTasks.isMessageNotifyEnabled())
        assertTrue(JPushInterface.isPushStopped(app))
        // Push is resumed by hand, so the init that follows must stop it again from the stored
        // switch alone.
        JPushInterface.resumePush(app)
        JPushUtils.init() // a restart: the SDK starts anew, then obeys the kept switch
        // While push is stopped, a simulated notification click returns null.
        assertNull(JPushInterface.clickNotification(app, "天气", "预警", JSONObject(), 2))
        val switch = switchOf(NotifySettingActivity::class.java, R.id.mSettingMsgNotify)
        assertFalse(switch.isChecked)
        switch.performClick()
        assertFalse(JPushInterface.isPushStopped(app))

        // Voice broadcast starts off. After it is switched on, reloading LocalPrefs must still
        // read it as on.
        assertFalse(switchOf(VoiceSettingActivity::class.java, R.id.mSettingVoiceNotify).isChecked)
        switchOf(VoiceSettingActivity::class.java, R.id.mSettingVoiceNotify).performClick()
        LocalPrefs.init(RuntimeEnvironment.getApplication())
        assertTrue(StartupTasks.isVoiceBroadcastEnabled())
        assertTrue(switchOf(VoiceSettingActivity::class.java, R.id.mSettingVoiceNotify).isChecked)
    }

    @Test
    fun feedbackReachesTheServer() {
        val server = startWeatherServer()
        try {
            val controller = Robolectric.buildActivity(FeedBackActivity::class.java).setup()
            val activity = controller.get()
            activity.findViewById<View>(R.id.mFeedbackSubmit).performClick()
            // Submitting with no content only shows the empty-feedback toast and does not finish
            // the screen.
            assertEquals(activity.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast())

            activity.findViewById<EditText>(R.id.mFeedbackContent).setText("预报不准")
            activity.findViewById<EditText>(R.id.mFeedbackContact).setText("13800000000")
            activity.findViewById<View>(R.id.mFeedbackSubmit).performClick()
            // The submission finishes asynchronously, so the main looper is idled every 5 ms for
            // up to 10 seconds until the activity is finishing.
            val end = System.currentTimeMillis() + 10_000
            while (!activity.isFinishing && System.currentTimeMillis() < end) {
                Thread.sleep(5)
                ShadowLooper.idleMainLooper()
            }
            assertTrue(activity.isFinishing)
            assertEquals(activity.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast())
            // The server keeps the feedback it receives; the content of the last entry must be the
            // text typed.
            assertEquals("预报不准", server.feedback().last().get("content").asString)
        } finally {
            server.stop()
        }
    }
}
