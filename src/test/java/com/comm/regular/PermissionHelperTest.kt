/*
 * Checks PermissionHelper's grant test against Robolectric's granted permissions. It also checks
 * that a denied request with no rationale to show reaches only the ask-never-again callback.
 */
package com.comm.regular

import android.Manifest
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import com.comm.regular.listener.PermissionListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {

    @Test
    fun grantedAndDeniedPermissions() {
        val app = RuntimeEnvironment.getApplication()
        val location = Manifest.permission.ACCESS_COARSE_LOCATION
        // Under Robolectric the permission starts out not granted.
        assertFalse(PermissionHelper.isGranted(app, location))
        shadowOf(app).grantPermissions(location)
        assertTrue(PermissionHelper.isGranted(app, location))
    }

    @Test
    fun deniedRequestWithoutRationaleIsAskNeverAgain() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val outcome = mutableListOf<String>()
        PermissionHelper.requestPermissions(activity, object : PermissionListener {
            override fun onPermissionSuccess() {
                outcome += "success"
            }

            override fun onPermissionFailure(list: MutableList<String>) {
                outcome += "failure $list"
            }

            override fun onPermissionFailureWithAskNeverAgain(list: MutableList<String>) {
                outcome += "never $list"
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION)

        // Reads back the request the helper issued and answers it as denied, the way the system
        // would.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Only the never callback fires, with the denied permission listed; neither success nor
        // plain failure is called.
        assertEquals(listOf("never [${Manifest.permission.ACCESS_COARSE_LOCATION}]"), outcome)
    }
}
