/*
 * register stores the screen weakly, and setAddressCallback stores the single callback.
 * reverseGeocode then requests the area for a position and, on success, passes its address to that
 * callback.
 */
package unnamed

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

/**
 * Reverse geocoding: the address of a position, which the weather API gives with the city nearest
 * to it. The answer goes to the callback while the registered screen lives.
 */
object GeocodeHelper {
    private var owner = WeakReference<LifecycleOwner>(null)
    private var callback: AddressCallback? = null

    fun getInstance(): GeocodeHelper = this

    fun register(activity: Activity) {
        // Throws ClassCastException if the activity is not a LifecycleOwner.
        owner = WeakReference(activity as LifecycleOwner)
    }

    fun setAddressCallback(callback: AddressCallback) {
        this.callback = callback
    }

    fun reverseGeocode(lon: Double, lat: Double) {
        // With no screen registered, or once it has been collected, no request is made; failed
        // answers are ignored.
        val screen = owner.get() ?: return
        WeatherRepository().requestAreaCode(lat, lon).observe(screen) {
            if (it.isSuccess) callback?.onAddress(it.data?.address)
        }
    }
}

interface AddressCallback {
    fun onAddress(address: String?)
}
