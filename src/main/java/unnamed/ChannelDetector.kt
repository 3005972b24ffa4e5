/*
 * channel reads the meta-data on every call, and detect lower-cases the result, so HUAWEI or Honor
 * match too.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager

/**
 * Reads the distribution channel from the manifest's "CHANNEL" meta-data; it needs only the
 * context it is given, so it works before [AppContextHolder] is registered.
 */
object ChannelDetector {

    private const val DEFAULT_CHANNEL = "official"

    fun channel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // No meta-data or no CHANNEL key gives official; a numeric value comes back as its text.
        return info.metaData?.get("CHANNEL")?.toString() ?: DEFAULT_CHANNEL
    }

    /** True for the Huawei and Honor store builds, whose notifications must stay dismissible. */
    fun detect(context: Context): Boolean = channel(context).lowercase() in setOf("huawei", "honor")
}
