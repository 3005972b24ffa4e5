package unnamed

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The insert ad's dialog: the ad's view in the middle of the screen. Skippable, Back or a tap
 * beside it closes it too.
 */
class AdInteractionDialog(activity: Activity, adView: View?) : Dialog(activity) {

    init {
        val content = FrameLayout(activity)
        adView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            content.addView(it)
        }
        setContentView(content)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setSkippable(false)
    }

    fun setSkippable(skippable: Boolean) {
        setCancelable(skippable)
        setCanceledOnTouchOutside(skippable)
    }
}
