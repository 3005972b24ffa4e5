/*
 * Needs AppContextHolder registered. The store is looked up on every access, and put's apply
 * returns before the write reaches disk, although a get right after already sees the value.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The screens' data kept as JSON under a key (e.g. the home weather of an area), for when the server can't be reached. */
object CacheStore {

    private val store: SharedPreferences
        get() = AppContextHolder.getContext().getSharedPreferences("weather_cache", Context.MODE_PRIVATE)

    fun put(key: String, json: String) = store.edit().putString(key, json).apply()

    /** The JSON kept under [key], or null. */
    fun get(key: String): String? = store.getString(key, null)
}
