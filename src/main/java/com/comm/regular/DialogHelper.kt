/*
 * Both entry points build a BaseDialog that differs only in the protocol flag. They show it
 * through one guard and return it, so the caller can dismiss it later.
 */
package com.comm.regular

import androidx.fragment.app.FragmentActivity
import com.comm.regular.bean.DialogBean
import com.comm.regular.listener.DialogCallback

/** Shows the regular dialogs: OK calls onOkClick, cancel onNeverClick. */
object DialogHelper {

    /** The first-run privacy dialog: the protocol text with its agreement links. */
    fun showProtocolDialog(activity: FragmentActivity, bean: DialogBean, callback: DialogCallback): BaseDialog =
        show(activity, BaseDialog(activity, bean, callback, true))

    /** A dialog with a title, a text and two buttons. */
    fun showTextDialog(activity: FragmentActivity, bean: DialogBean, callback: DialogCallback): BaseDialog =
        show(activity, BaseDialog(activity, bean, callback, false))

    private fun show(activity: FragmentActivity, dialog: BaseDialog): BaseDialog {
        // Showing a window for a finishing activity can fail, so in that case the dialog is
        // returned without being shown.
        if (!activity.isFinishing) dialog.show()
        return dialog
    }
}
