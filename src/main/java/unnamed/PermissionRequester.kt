/*
 * Wraps com.comm.regular's PermissionHelper, whose import shadows this package's own
 * PermissionHelper within this file. Both location permissions are asked for in one request, and
 * the three outcomes are mapped onto a PermissionCallback.
 */
package unnamed

import android.Manifest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.comm.regular.PermissionHelper
import com.comm.regular.listener.PermissionListener

/**
 * Asks for the location permission for a page (a [Fragment], or the activity itself when it is
 * null). A refusal goes to onNeverClick; one with "don't ask again" is also kept as
 * "isPermissionNever" (the home tips read it).
 */
object PermissionRequester {

    fun request(activity: FragmentActivity, fragment: Fragment?, callback: PermissionCallback) {
        PermissionHelper.requestPermissions(activity, object : PermissionListener {
            override fun onPermissionSuccess() {
                // isAdded != false is true both for a null fragment and for an attached one, so a
                // fragment that has detached gets no callback.
                if (fragment?.isAdded != false) callback.onPermissionSuccess()
            }

            override fun onPermissionFailure(list: MutableList<String>) {
                if (fragment?.isAdded != false) callback.onNeverClick(null)
            }

            override fun onPermissionFailureWithAskNeverAgain(list: MutableList<String>) {
                // This is written before the attachment check, so the flag is stored even when the
                // page has gone.
                LocalPrefs.putBoolean("isPermissionNever", true)
                if (fragment?.isAdded != false) callback.onNeverClick(null)
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
