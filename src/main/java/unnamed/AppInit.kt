/*
 * Hands the Application to the XNPlusSdk singleton's init and does nothing else.
 */
package unnamed

import android.app.Application

/** The app's own SDK set-up before consent: the statistics SDK keeps events locally from here on. */
object AppInit {
    fun init(app: Application) = XNPlusSdk.getInstance().init(app)
}
