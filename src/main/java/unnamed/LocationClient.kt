package unnamed

import android.content.Context

/**
 * The location client (AMap's shape). The ad SDK reaches it by reflection only, after finding
 * AMap's option class, which this build does not hold; its members come with their callers.
 */
class LocationClient(private val context: Context)
