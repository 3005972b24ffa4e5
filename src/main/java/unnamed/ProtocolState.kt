/*
 * Holds no state of its own; every call delegates one-to-one to AppPrivacyDialogs.
 * showSecondDialog maps to showDetainDialog, and markInit maps to setupRegularConfig.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.comm.regular.listener.DialogCallback

/**
 * 隐私协议状态: the splash and the application ask here whether the user agreed, and open the
 * privacy dialogs and pages through [AppPrivacyDialogs].
 */
object ProtocolState {

    fun markInit() = AppPrivacyDialogs.setupRegularConfig()

    fun isAgreed(): Boolean = AppPrivacyDialogs.isProtocolAccepted()

    fun agree() = AppPrivacyDialogs.saveProtocolAccepted()

    fun showProtocolDialog(activity: FragmentActivity, callback: DialogCallback) =
        AppPrivacyDialogs.showProtocolDialog(activity, callback)

    fun showSecondDialog(activity: FragmentActivity, callback: DialogCallback) =
        AppPrivacyDialogs.showDetainDialog(activity, callback)

    fun openProtocol(activity: FragmentActivity) = AppPrivacyDialogs.openUserAgreement(activity)

    fun openPolicy(activity: FragmentActivity) = AppPrivacyDialogs.openPrivacyPolicy(activity)
}
