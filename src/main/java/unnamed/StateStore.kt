/*
 * Collects startup timings and state values in an ordered in-memory map and writes them to private
 * SharedPreferences in one batch. init must run first: it opens the file and sets the zero point
 * that track measures from. stop folds a host-screen session into a running total before flushing.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock

/**
 * Startup funnel: the steps the app reaches (ms since the process attached, or the wall-clock
 * time of a mark) and a few state values, kept in memory and written to disk by [flush].
 */
object StateStore {

    private lateinit var prefs: SharedPreferences
    /**
     * A later write to a key replaces its value and keeps the key's first position.
     */
    private val values = LinkedHashMap<String, Any>()
    private var attachTime = 0L
    private var sessionStart = 0L

    fun init(application: Application) {
        prefs = application.getSharedPreferences("state_store", Context.MODE_PRIVATE)
        attachTime = SystemClock.elapsedRealtime()
    }

    /** A step of the start, as ms since [init]. */
    fun track(key: String) {
        values[key] = SystemClock.elapsedRealtime() - attachTime
    }

    /** A moment, as the wall-clock time. */
    fun mark(key: String) {
        values[key] = System.currentTimeMillis()
    }

    fun put(key: String, value: Boolean) {
        values[key] = value
    }

    fun put(key: String, value: Int) {
        values[key] = value
    }

    /** Starts timing a session on the host screen. */
    fun start() {
        sessionStart = SystemClock.elapsedRealtime()
    }

    /** Ends the session, adds its length to "host_duration" and writes everything. */
    fun stop() {
        if (sessionStart > 0) {
            // The total comes from memory if it was already summed in this process, else from the
            // last flushed value, so sessions add up across restarts. For example, 5000 stored
            // plus a 2000 ms session gives 7000.
            val before = values["host_duration"] as? Long ?: prefs.getLong("host_duration", 0)
            values["host_duration"] = before + SystemClock.elapsedRealtime() - sessionStart
            sessionStart = 0
        }
        flush()
    }

    fun flush() {
        val editor = prefs.edit()
        // Only Boolean, Int and Long values are written. track and mark store Long values, and the
        // put overloads store Boolean and Int.
        for ((key, value) in values) {
            when (value) {
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
            }
        }
        editor.apply()
    }
}
