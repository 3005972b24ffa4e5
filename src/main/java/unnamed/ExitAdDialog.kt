/*
 * Shows the exit dialog and passes its two button taps to the exit listener that AdManager holds.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import com.duo.duo.airs.R

/**
 * The exit dialog: "再看看" keeps the app, "退出" leaves it, as the exit listener registered with
 * [AdManager] answers.
 */
class ExitAdDialog(activity: Activity) : Dialog(activity) {

    init {
        setContentView(R.layout.ad_exit_dialog)
        // A transparent window background leaves only the layout's own look.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<TextView>(R.id.exit_activity_cancel).setOnClickListener {
            // With no listener registered, the tap does nothing, and these clicks do not dismiss
            // the dialog themselves.
            AdManager.exitListener()?.onContinueBrowsing()
        }
        findViewById<TextView>(R.id.exit_activity_ok).setOnClickListener {
            AdManager.exitListener()?.onConfirmExit()
        }
    }
}
