/*
 * Counts started activities to tell foreground from background. The count going from 0 to 1 is a
 * switch to the foreground, and from 1 to 0 a switch to the background. Each switch measures the
 * time since the last one with elapsedRealtime and passes it to every listener. Resumes keep only
 * a weak reference to the top activity.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import java.lang.ref.WeakReference

/**
 * Follows the app's activities: the top one, and the switches between foreground and background,
 * each told to the listeners with the time spent in the other state.
 */
object ActivityTracker : Application.ActivityLifecycleCallbacks {
    private val listeners = mutableListOf<AppForegroundListener>()
    private var started = 0
    private var top: WeakReference<Activity>? = null
    private var switchedAt = SystemClock.elapsedRealtime()
    private var application: Application? = null

    /** Follows [application]'s activities; a new Application (a new process) starts afresh. */
    fun init(application: Application) {
        // A second init with the same Application does nothing, so the callbacks are registered
        // once per instance.
        if (this.application === application) return
        this.application = application
        listeners.clear()
        started = 0
        application.registerActivityLifecycleCallbacks(this)
    }

    fun addForegroundListener(listener: AppForegroundListener) {
        listeners.add(listener)
    }

    fun getTopActivity(): Activity? = top?.get()

    override fun onActivityStarted(activity: Activity) {
        // started++ compares the old value, so only a start from 0 fires. Moving between
        // activities starts the next one before the last stops, which keeps the count above zero.
        if (started++ == 0) {
            val during = SystemClock.elapsedRealtime() - switchedAt
            switchedAt = SystemClock.elapsedRealtime()
            top = WeakReference(activity)
            // The listeners are copied first, so one of them may add a listener during the call
            // without breaking the loop.
            listeners.toList().forEach { it.onForeground(during) }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        top = WeakReference(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        if (--started == 0) {
            val during = SystemClock.elapsedRealtime() - switchedAt
            switchedAt = SystemClock.elapsedRealtime()
            listeners.toList().forEach { it.onBackground(during) }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

/**
 * Told when the app comes to the foreground or leaves it; [during] is the time, in ms, spent in the
 * other state.
 */
interface AppForegroundListener {
    fun onForeground(during: Long)
    fun onBackground(during: Long)
}
