/*
 * Opens the early-warning screen with the text carried in the link's content parameter. buildLink
 * makes the links this route reads back, with the content encoded and later decoded by
 * getQueryParameter.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The "/weather/warn" route: a push's warning text opens the early-warning page.
 */
class DeepLinkRouter(private val context: Context, private val link: Uri) : Route {

    override fun execute() {
        context.startActivity(
            Intent().setClassName(context, "com.quavemex.module.weather.earlywarn.EarlyWarnActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("key_content", link.getQueryParameter("content") ?: "")
        )
    }

    companion object {
        fun buildLink(content: String): String =
            Uri.Builder().scheme("weather").authority("app").path("/weather/warn")
                .appendQueryParameter("content", content).build().toString()
    }
}
