/*
 * Serialises with one shared Gson; toJsonSafe turns any serialisation error into "", so its
 * callers never throw.
 */
package unnamed

import com.google.gson.Gson

/** Gson, shared. */
object JsonUtils {

    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    /** The JSON of [value], or "" when it cannot be serialised (used by toString overrides). */
    fun toJsonSafe(value: Any): String = try {
        gson.toJson(value)
    } catch (e: Exception) {
        ""
    }
}

typealias JsonUtil = JsonUtils
