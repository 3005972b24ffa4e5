/*
 * Network checks and change notification. NetworkUtil and NetworkChecker answer a one-off question
 * about the active network. NetworkRegistry keeps one system default-network callback for all
 * registered listeners: it registers the callback with the first listener, unregisters it when the
 * last one leaves, and replays each change on the main thread.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper

object NetworkUtil {

    /** True when the active network reaches the internet. */
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context or no ConnectivityManager gives false, and so do missing capabilities for
        // the active network.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // This reads only the declared INTERNET capability; it does not require the network to be
        // validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Tells the user the network is down (when [show]). */
    fun showNetworkTip(context: Context, show: Boolean) {
        if (show) Toaster.show(context, "网络连接不可用，请检查网络设置", 0)
    }
}

object NetworkChecker {
    fun isConnected(context: Context): Boolean = NetworkUtil.isNetworkAvailable(context)
}

class NetworkCallbacks {
    /** Told on the main thread when the device gets or loses its network. */
    abstract class Listener {
        /**
         * No-op defaults, so a listener overrides only the events it needs.
         */
        open fun onConnected() {}
        open fun onDisconnected() {}
    }
}

/** Hands the system's default-network changes to the registered listeners. */
object NetworkRegistry {

    /**
     * Insertion-ordered and duplicate-free, so a listener registered twice keeps one entry and is
     * notified once.
     */
    private val listeners = LinkedHashSet<NetworkCallbacks.Listener>()
    private val main = Handler(Looper.getMainLooper())
    private var systemCallback: ConnectivityManager.NetworkCallback? = null

    fun register(listener: NetworkCallbacks.Listener) {
        listeners.add(listener)
        if (systemCallback == null) {
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // System callbacks arrive off the main thread, so each one is posted to the
                    // main looper. toList iterates a copy, which lets a listener unregister itself
                    // inside the callback.
                    main.post { listeners.toList().forEach { it.onConnected() } }
                }

                override fun onLost(network: Network) {
                    main.post { listeners.toList().forEach { it.onDisconnected() } }
                }
            }
            // The platform reports the current default network right after registration, so the
            // listeners present then hear onConnected at once. Listeners added later wait for the
            // next change.
            manager().registerDefaultNetworkCallback(callback)
            systemCallback = callback
        }
    }

    fun unregister(listener: NetworkCallbacks.Listener) {
        listeners.remove(listener)
        // Removing an unknown listener is harmless. If the set is then empty, the system callback
        // is dropped.
        if (listeners.isEmpty()) {
            systemCallback?.let { manager().unregisterNetworkCallback(it) }
            systemCallback = null
        }
    }

    /**
     * AppContextHolder must already hold a context before the first register.
     */
    private fun manager() =
        AppContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
