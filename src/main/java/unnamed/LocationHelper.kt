/*
 * Drives a single LocationClient to get one location result. create must come before request,
 * because create calls release, which also clears the stored block. The client's listener reads
 * the block field when a result arrives, so the latest request wins.
 */
package unnamed

import android.content.Context

/**
 * One location fix for the app's start and home page, through [LocationClient]: `create(context)`
 * or `init(context)`, then `request(block)` or `onLocation(block)`, then [start]. The block gets the
 * first result (a fix, or an [LocationInfo.errorMessage]); locating then stops.
 */
object LocationHelper {
    private var client: LocationClient? = null
    private var block: ((LocationInfo) -> Unit)? = null

    fun create(context: Context): LocationHelper {
        release()
        // The application context keeps the client from holding on to an activity.
        client = LocationClient(context.applicationContext).apply {
            setLocationListener { result ->
                stopLocation()
                // A null result is ignored and the block is not called.
                result?.let { block?.invoke(it) }
            }
        }
        return this
    }

    fun init(context: Context) = create(context)

    fun request(block: (LocationInfo) -> Unit): LocationHelper {
        this.block = block
        return this
    }

    fun onLocation(block: (LocationInfo) -> Unit) = request(block)

    fun start() {
        client?.startLocation()
    }

    fun stop() {
        client?.stopLocation()
    }

    fun stopLocation() = stop()

    fun release() {
        client?.onDestroy()
        client = null
        block = null
    }
}
