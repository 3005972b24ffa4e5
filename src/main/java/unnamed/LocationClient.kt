/*
 * Gives the ad SDK an AMap-shaped client backed by the platform LocationManager. LocationClient
 * picks a provider and registers its LocationClientListener with the manager. That listener turns
 * each platform Location into a LocationInfo and forwards it to the app-level LocationListener.
 * Failures (no provider, no permission) travel through the same listener as a LocationInfo with
 * errorMessage. Set the listener before startLocation, because with none set every result is
 * dropped.
 */
package unnamed

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.amap.api.location.AMapLocationClientOption

/**
 * The location client (AMap's shape) over the device's LocationManager: [startLocation] asks the
 * GPS provider, else the network one, and hands each fix, or the reason for none, to the listener.
 * The ad SDK reaches it by reflection, with AMap's option class.
 */
class LocationClient private constructor(private val systemListener: LocationClientListener) {

    /**
     * The public constructor builds its own platform listener around the context; create lets a
     * caller pass one in instead.
     */
    constructor(context: Context) : this(LocationClientListener(context))

    private val manager = systemListener.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    fun setLocationListener(listener: LocationListener) {
        systemListener.listener = listener
    }

    /** A once-location option stops the client after its first fix. */
    fun setLocationOption(option: AMapLocationClientOption) {
        systemListener.once = option.isOnceLocation
    }

    fun startLocation() {
        // GPS wins when both providers are on. With GPS off and network on, the network provider
        // is used.
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstOrNull { manager.isProviderEnabled(it) }
        // When neither provider is enabled, the error result is delivered synchronously and no
        // updates are requested.
        if (provider == null) {
            systemListener.listener?.onLocationChanged(LocationInfo(errorMessage = "location off"))
            return
        }
        try {
            // Zero minimum time and distance ask for every update the provider produces, delivered
            // on the main thread. Without a once option, updates continue until stopLocation.
            manager.requestLocationUpdates(provider, 0L, 0f, systemListener, Looper.getMainLooper())
        } catch (e: SecurityException) {
            systemListener.listener?.onLocationChanged(LocationInfo(errorMessage = "no location permission"))
        }
    }

    fun stopLocation() {
        manager.removeUpdates(systemListener)
    }

    fun onDestroy() {
        stopLocation()
        // Clearing the listener after removing updates drops any result that still arrives for
        // this client.
        systemListener.listener = null
    }

    companion object {
        fun create(listener: LocationClientListener) = LocationClient(listener)
    }
}

/** Takes LocationManager's fixes for a [LocationClient] made for [context]. */
class LocationClientListener(val context: Context) : android.location.LocationListener {
    internal var listener: LocationListener? = null
    internal var once = false

    override fun onLocationChanged(location: Location) {
        // With once set, the listener unregisters itself before forwarding. A once request
        // therefore passes on its first position and then stops receiving.
        if (once) (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(this)
        // Only latitude and longitude are kept; the platform Location's accuracy, time and
        // provider are dropped.
        listener?.onLocationChanged(LocationInfo(location.latitude, location.longitude))
    }
}
