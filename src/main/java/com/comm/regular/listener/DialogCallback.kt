/*
 * Only the two button methods must be implemented; all the others default to doing nothing.
 */
package com.comm.regular.listener

import android.view.View

/** Buttons and links of a regular dialog. */
interface DialogCallback {
    /**
     * Called after the dialog is dismissed, with the tapped view.
     */
    fun onOkClick(v: View?)

    /**
     * The cancel button's tap, also reported after dismissal.
     */
    fun onNeverClick(v: View?)

    /** The user agreement link. */
    fun onProtocalClick() {}

    /** The privacy policy link. */
    fun onPolicyClick() {}

    fun onPermissionStatus(list: List<*>?) {}

    fun onPermissionFailureWithAskNeverAgain(list: List<*>?) {}

    fun onPermissionSuccess() {}

    fun onPermissionFailure(list: List<*>?) {}

    fun onSuspendWindowStatus(status: Boolean) {}
}
