/*
 * A process-wide wrapper over one private SharedPreferences file. init binds it once; each typed
 * getter or putter then reads or writes a single key.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store. [init] runs in Application.attachBaseContext, before anything
 * reads it.
 */
object LocalPrefs {

    /**
     * Because the property is lateinit, any getter or putter called before init throws
     * UninitializedPropertyAccessException. The private setter leaves init as the only writer.
     */
    lateinit var store: SharedPreferences
        private set

    fun init(context: Context) {
        store = context.getSharedPreferences("weather_prefs", Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String, def: Boolean): Boolean = store.getBoolean(key, def)

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * following get already sees the new value.
     */
    fun putBoolean(key: String, value: Boolean) = store.edit().putBoolean(key, value).apply()

    /**
     * The platform getString can return null, so the elvis falls back to def.
     */
    fun getString(key: String, def: String): String = store.getString(key, def) ?: def

    fun putString(key: String, value: String) = store.edit().putString(key, value).apply()

    fun getLong(key: String, def: Long): Long = store.getLong(key, def)

    fun putLong(key: String, value: Long) = store.edit().putLong(key, value).apply()
}
