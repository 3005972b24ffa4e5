/*
 * Empty text gives null; any other text goes to Uri.parse, which does not validate it.
 */
package unnamed

import android.net.Uri

/**
 * Reads a deep link ("weather://app/weather/warn?content=...") for [RouteRegistry.resolve].
 */
object DeepLinkParser {
    fun parse(link: String): Uri? = if (link.isEmpty()) null else Uri.parse(link)
}
