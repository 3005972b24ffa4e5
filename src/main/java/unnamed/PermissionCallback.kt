/*
 * onNeverClick has an empty default, so implementers need only onPermissionSuccess.
 * PermissionRequester always passes it a null view.
 */
package unnamed

import android.view.View

/** The outcome of PermissionRequester: granted, or refused (onNeverClick). */
interface PermissionCallback {
    fun onPermissionSuccess()

    fun onNeverClick(v: View?) {}
}
