/*
 * Each read opens the boolean_prefs file through AppContextHolder's context, so register must have
 * run first; this object only reads.
 */
package unnamed

import android.content.Context

/**
 * The older flag store, kept in its own preferences file; the protocol consent of earlier
 * versions ("user_click_protocol") is read from it.
 */
object BooleanPrefs {

    fun getBoolean(key: String, def: Boolean): Boolean =
        AppContextHolder.getContext().getSharedPreferences("boolean_prefs", Context.MODE_PRIVATE)
            .getBoolean(key, def)
}
