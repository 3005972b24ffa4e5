/*
 * A value carrying either coordinates or an error message. isSuccess and the overridden toString
 * both derive from which of the two is set.
 */
package unnamed

/**
 * A location fix from the device (or why there is none, in [errorMessage]). It is the one type of
 * the "locationInfo" event, posted by SplashGuard and observed by HostActivity.
 */
data class LocationInfo(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val errorMessage: String? = null
) {
    /**
     * Only errorMessage decides success, so an error result keeps 0.0 coordinates. For example,
     * (31.2, 121.5) prints as latitude=31.2#longitude=121.5, and errorMessage "location off"
     * prints as locationDetail=location off.
     */
    val isSuccess: Boolean get() = errorMessage == null

    /** The text the ad SDK's LocationHandler reads, `key=value` pairs joined by `#` as AMap's location prints itself: the fix, or the reason for none in `locationDetail`. */
    override fun toString() = if (isSuccess) "latitude=$latitude#longitude=$longitude" else "locationDetail=$errorMessage"
}
