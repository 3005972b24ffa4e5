/*
 * Every write goes through info, d or e, and each of them checks enabled. log and debug are other
 * names of d, with the one-argument forms using the default tag, and error is another name of e.
 */
package unnamed

import android.util.Log

/**
 * Logcat wrapper. Nothing is written until [setEnabled] turns it on; calls without a tag use the
 * tag given to [setTag].
 */
object AppLogger {

    private var defaultTag = "weather"
    /**
     * Off by default, so a build that never calls setEnabled logs nothing.
     */
    private var enabled = false

    /** Same object, for callers that use the `AppLogger.instance.x` form. */
    val instance: AppLogger get() = this

    fun setTag(tag: String) {
        defaultTag = tag
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun log(msg: String) = d(defaultTag, msg)

    fun log(tag: String, msg: String) = d(tag, msg)

    fun debug(msg: String) = d(defaultTag, msg)

    fun debug(tag: String, msg: String) = d(tag, msg)

    fun info(tag: String, msg: String) {
        if (enabled) Log.i(tag, msg)
    }

    fun d(tag: String, msg: String) {
        if (enabled) Log.d(tag, msg)
    }

    fun e(tag: String, msg: String) {
        if (enabled) Log.e(tag, msg)
    }

    fun error(tag: String, msg: String) = e(tag, msg)
}
