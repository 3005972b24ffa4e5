/*
 * requestPermissions returns early when everything is already granted. Otherwise it registers a
 * one-off result callback on the activity's ActivityResultRegistry under a fresh key and launches
 * the system request. On the result it unregisters and sorts the outcome into success, plain
 * denial or permanent denial.
 */
package com.comm.regular

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.comm.regular.listener.PermissionListener
import java.util.concurrent.atomic.AtomicInteger

/** Runtime permission checks and requests. */
object PermissionHelper {
    /**
     * Gives each request its own registry key, so overlapping requests don't replace each other's
     * callback.
     */
    private val nextKey = AtomicInteger()

    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Asks for the permissions not granted yet and reports to [listener]: success when all are
     * granted, else the denied ones, as "ask never again" when the system will not ask again.
     */
    fun requestPermissions(activity: FragmentActivity, listener: PermissionListener, vararg permissions: String) {
        // Also true for an empty list, which reports success without any request.
        if (permissions.all { isGranted(activity, it) }) {
            listener.onPermissionSuccess()
            return
        }
        val registry = activity.activityResultRegistry
        // Held in a variable so the result callback can unregister its own registration.
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = registry.register(
            "regular_permission_" + nextKey.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // A permission counts as denied only if the result didn't grant it and a fresh check
            // agrees.
            val denied = permissions.filter { result[it] != true && !isGranted(activity, it) }.toMutableList()
            when {
                denied.isEmpty() -> listener.onPermissionSuccess()
                // The rationale flag is false once the user chose not to be asked again. If every
                // denied permission lacks it, the denial is permanent; if any has it, this is a
                // plain failure.
                denied.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } ->
                    listener.onPermissionFailureWithAskNeverAgain(denied)
                else -> listener.onPermissionFailure(denied)
            }
        }
        launcher.launch(arrayOf(*permissions))
    }
}
