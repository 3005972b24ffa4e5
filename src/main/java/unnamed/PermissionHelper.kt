package unnamed

import android.Manifest
import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.comm.regular.listener.PermissionListener

/** Asks for the location permissions; the callback hears a grant, or a refusal for good. */
object PermissionHelper {
    fun requestPermission(activity: Activity, fragment: Fragment?, callback: PermissionCallback) {
        com.comm.regular.PermissionHelper.requestPermissions(activity as FragmentActivity, object : PermissionListener {
            override fun onPermissionSuccess() = callback.onPermissionSuccess()

            override fun onPermissionFailure(list: MutableList<String>) {}

            override fun onPermissionFailureWithAskNeverAgain(list: MutableList<String>) = callback.onNeverClick(null)
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
