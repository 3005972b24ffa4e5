/*
 * Keeps one shared config. load parses a JSON object with Gson into a new AppConfig and replaces
 * the whole config at once, and global and getConfig read whatever was loaded last.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject

/** The server's base config (its "global" and "switch" parts), loaded at each start; the defaults hold until then. */
class ConfigHolder {
    /**
     * Volatile, so a config swapped in by load on one thread is seen at once by readers on other
     * threads.
     */
    @Volatile
    var config = AppConfig()

    val global: AppConfig.Global
        get() = config.global

    class AppConfig(val global: Global = Global(), val switch: Map<String, Boolean> = emptyMap()) {
        /** start_hot_time: seconds in the background after which a return shows the hot-start splash. */
        class Global(val start_hot_time: String = "30")
    }

    companion object {
        @JvmField
        val instance = ConfigHolder()

        fun getInstance() = instance

        fun getConfig() = instance.config

        fun load(json: JsonObject) {
            instance.config = Gson().fromJson(json, AppConfig::class.java)
        }
    }
}
