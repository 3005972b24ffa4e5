/*
 * Builds the dialog in its constructor: a padded FrameLayout holding the ad view at full width,
 * inside a transparent window sized to the content. The dialog is not skippable until
 * setSkippable(true) is called.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The insert ad's dialog: the ad's view in the middle of the screen, across it less a margin.
 * Skippable, Back or a tap beside it closes it too.
 */
class AdInteractionDialog(activity: Activity, adView: View?) : Dialog(activity) {

    init {
        val content = FrameLayout(activity)
        // The margin is 24 dp in pixels, for example 72 px at density 3.
        val margin = (24 * activity.resources.displayMetrics.density).toInt()
        content.setPadding(margin, 0, margin, 0)
        adView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            content.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        setContentView(content)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setSkippable(false)
    }

    fun setSkippable(skippable: Boolean) {
        setCancelable(skippable)
        setCanceledOnTouchOutside(skippable)
    }
}
