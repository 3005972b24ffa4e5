/*
 * Forwards to PermissionRequester.request. The activity must really be a FragmentActivity, or the
 * cast throws ClassCastException.
 */
package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The location permission request under the name the typhoon page calls: [PermissionRequester]'s. */
object PermissionHelper {
    fun requestPermission(activity: Activity, fragment: Fragment?, callback: PermissionCallback) =
        PermissionRequester.request(activity as FragmentActivity, fragment, callback)
}
