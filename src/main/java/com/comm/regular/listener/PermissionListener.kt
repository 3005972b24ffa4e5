/*
 * PermissionHelper calls exactly one of these for each completed request.
 */
package com.comm.regular.listener

/** Outcome of PermissionHelper.requestPermissions. */
interface PermissionListener {
    /**
     * Also called at once when every permission was already granted.
     */
    fun onPermissionSuccess()

    /** Denied; the lists hold the denied permissions. */
    fun onPermissionFailure(list: MutableList<String>)

    /** Denied with "don't ask again": only the system settings can grant them now. */
    fun onPermissionFailureWithAskNeverAgain(list: MutableList<String>)
}
