/*
 * A Route built from a deep link: it reads the tab query parameter and, when executed, starts the
 * host's tab intent with source "deep_link". buildLink makes the matching URI with the same path
 * and query key.
 */
package unnamed

import android.content.Context
import android.net.Uri

/**
 * Deep link to one of the host screen's tabs (tab_main, tab_45, tab_air); HostActivity switches to it.
 */
class TabRoutes(private val context: Context, link: Uri) : Route {
    /**
     * A link without the parameter gives an empty tab name rather than null.
     */
    val tab: String = link.getQueryParameter("tab") ?: ""

    override fun execute() {
        context.startActivity(HostRouterService.createTabIntent(context, tab, "deep_link"))
    }

    companion object {
        const val PATH = "/weather/tab"

        fun buildLink(tab: String): String =
            Uri.Builder().scheme("weather").authority("app").path(PATH)
                .appendQueryParameter("tab", tab).build().toString()
    }
}
