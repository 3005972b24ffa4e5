/*
 * Two helpers that work on an activity's window. One lets content draw under a transparent status
 * bar; the other switches the status-bar icons between dark and light by toggling a single
 * visibility flag.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/** The host screens draw under a transparent status bar. */
object StatusBarUtils {

    @Suppress("DEPRECATION")
    fun setStatusBar(activity: Activity) {
        val window = activity.window
        // The translucent flag is cleared and system-bar backgrounds are enabled because the
        // platform applies statusBarColor only in that state.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}

/** Dark status-bar icons (light mode) over a light title bar, white ones over the weather. */
object StatusBarStyle {

    @Suppress("DEPRECATION")
    fun setLightMode(activity: Activity, light: Boolean) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (light) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clearing only this bit leaves the other visibility flags untouched, including the
            // layout flags that setStatusBar set.
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
