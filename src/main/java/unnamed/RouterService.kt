/*
 * Builds the intents that open screens from a non-activity context; HostRouterService is the
 * implementation PushRouter registers. Activities are named by string through setClassName,
 * resolved in the context's own package. FLAG_ACTIVITY_NEW_TASK is added because starting an
 * activity from a non-activity context requires it.
 */
package unnamed

import android.content.Context
import android.content.Intent

/**
 * Builds the intents that open the app's screens from outside an activity (the resident
 * notification). HostActivity reads key_tab, key_form and key_data.
 */
interface RouterService {
    fun createTabIntent(context: Context, tab: String, form: String, data: String = ""): Intent

    fun createMinuteRainIntent(context: Context, form: String): Intent
}

/**
 * The app's RouterService, registered with RouteRegistry at start.
 */
object HostRouterService : RouterService {

    /**
     * Kotlin overrides inherit the interface's default, so a call without data still puts an empty
     * key_data extra.
     */
    override fun createTabIntent(context: Context, tab: String, form: String, data: String): Intent =
        Intent().setClassName(context, "com.quavemex.weather.HostActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("key_tab", tab)
            .putExtra("key_form", form)
            .putExtra("key_data", data)

    override fun createMinuteRainIntent(context: Context, form: String): Intent =
        Intent().setClassName(context, "com.quavemex.module.weather.graphic.GraphicActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("key_form", form)
}
