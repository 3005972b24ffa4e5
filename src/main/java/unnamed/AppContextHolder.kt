/*
 * register copies the builder's debug flag, version and channel into private fields and keeps its
 * Application; screen and params stay in the builder only. Every accessor returns the same
 * Application, and reading it before register throws because app is lateinit.
 */
package unnamed

import android.app.Application
import android.content.Context
import androidx.collection.ArrayMap

/**
 * The Application and its build information, registered by the Application before anything
 * else runs (in every process).
 */
object AppContextHolder {

    private lateinit var app: Application
    /**
     * False, and the version and channel empty, until register runs.
     */
    private var debugMode = false
    private var versionName = ""
    private var channelName = ""

    /** Build information the Application hands in; [register] takes it as it stands. */
    class Builder(internal val application: Application) {
        internal var debug = false
        internal var channel = ""
        internal var screen = 0
        internal var version = ""
        internal var params: ArrayMap<String, String> = ArrayMap()

        fun debug(debug: Boolean) = apply { this.debug = debug }
        fun channel(channel: String) = apply { this.channel = channel }
        fun screen(screen: Int) = apply { this.screen = screen }
        fun version(version: String) = apply { this.version = version }
        fun params(params: ArrayMap<String, String>) = apply { this.params = params }
    }

    fun register(builder: Builder) {
        app = builder.application
        debugMode = builder.debug
        versionName = builder.version
        channelName = builder.channel
    }

    fun application(): Application = app

    fun getApplication(): Application = app

    fun getContext(): Context = app

    /**
     * A property named context would otherwise compile to getContext() and clash with the function
     * above on the JVM; Java callers use context().
     */
    @get:JvmName("context")
    val context: Context
        get() = app

    fun isDebug(): Boolean = debugMode

    fun getVersionName(): String = versionName

    fun getChannel(): String = channelName
}
