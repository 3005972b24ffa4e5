/*
 * Checks that the protocol dialog sends its two content links and its two buttons to one
 * DialogCallback, which appends each event to clicks in order.
 */
package com.comm.regular

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.comm.regular.bean.DialogBean
import com.comm.regular.listener.DialogCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogHelperTest {

    private val clicks = mutableListOf<String>()
    private val callback = object : DialogCallback {
        override fun onOkClick(v: View?) {
            clicks += "ok"
        }

        override fun onNeverClick(v: View?) {
            clicks += "never"
        }

        override fun onPolicyClick() {
            clicks += "policy"
        }

        override fun onProtocalClick() {
            clicks += "protocol"
        }
    }

    @Test
    fun protocolDialogButtonsAndLinksReachTheCallback() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val bean = DialogBean().apply {
            title = activity.getString(R.string.regular_protocal_title)
            content = activity.getString(R.string.regular_protocal_content)
            ok = activity.getString(R.string.regular_protocal_agree_signin)
            cancel = activity.getString(R.string.regular_protocal_disagree)
        }

        val dialog = DialogHelper.showProtocolDialog(activity, bean, callback)
        val content = dialog.findViewById<TextView>(R.id.regular_dialog_content).text as Spanned
        // Fires every clickable span in the content in order; the policy link must come before the
        // protocol link.
        content.getSpans(0, content.length, ClickableSpan::class.java).forEach { it.onClick(View(activity)) }
        // OK must report onOkClick and dismiss the dialog.
        dialog.findViewById<View>(R.id.regular_dialog_ok).performClick()
        assertFalse(dialog.isShowing)

        // A second dialog is shown because the first is gone; its cancel button reports as
        // onNeverClick.
        DialogHelper.showProtocolDialog(activity, bean, callback)
            .findViewById<View>(R.id.regular_dialog_cancel).performClick()
        assertEquals(listOf("policy", "protocol", "ok", "never"), clicks)
    }
}
