/*
 * Keeps a stack of attached activities and at most one overlay view, added to the top activity's
 * content frame. Every state goes through show, which first removes the current overlay, so
 * loading, empty and error views replace one another. The empty and error views put the loading
 * state back before running the caller's retry. LoadingDialogHelper separately closes dialogs it
 * holds by activity.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.comm.res.databinding.WeatherDataEmptyViewBinding
import com.comm.res.databinding.WeatherNoNetworkErrorViewBinding
import java.util.WeakHashMap

/**
 * Loading, empty and error states over an activity's content. The activity attaches
 * ([attach] / [setup]), which shows the loading state, and detaches when it is destroyed
 * ([detach] / [release]); the show calls act on the activity attached last.
 */
object ActivityHelper {

    private val attached = ArrayList<Activity>()
    private var overlay: View? = null

    val instance: ActivityHelper get() = this

    fun setup(activity: Activity) = attach(activity)

    fun attach(activity: Activity) {
        // Removing first moves a re-attached activity to the top instead of listing it twice.
        attached.remove(activity)
        attached.add(activity)
        showLoading()
    }

    fun release() = detach()

    fun detach() {
        showContent()
        // detach drops whichever activity is on top, not a named one, so calls must pair with
        // attach in stack order.
        attached.removeLastOrNull()
    }

    fun stopLoading() = showContent()

    fun showContent() {
        // The overlay is removed from whatever parent holds it, so this works even if its activity
        // is no longer on top; with no overlay it does nothing.
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }

    fun showEmpty(retryRun: () -> Unit, goBack: () -> Unit) {
        // With no activity attached, nothing is shown and the click listeners are never set.
        val activity = attached.lastOrNull() ?: return
        val binding = WeatherDataEmptyViewBinding.inflate(LayoutInflater.from(activity))
        binding.tvEmptyRetry.setOnClickListener { retry(retryRun) }
        binding.ivBackUp.setOnClickListener { goBack() }
        show(binding.root)
    }

    fun showError(retryRun: () -> Unit, goBack: () -> Unit) {
        val activity = attached.lastOrNull() ?: return
        val binding = WeatherNoNetworkErrorViewBinding.inflate(LayoutInflater.from(activity))
        binding.tvRetryRefresh.setOnClickListener { retry(retryRun) }
        binding.tvCheckNetworkSetting.setOnClickListener {
            activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        }
        binding.ivBackUp.setOnClickListener { goBack() }
        show(binding.root)
    }

    private fun retry(retryRun: () -> Unit) {
        showLoading()
        retryRun()
    }

    private fun showLoading() {
        val activity = attached.lastOrNull() ?: return
        show(FrameLayout(activity).apply {
            // Being clickable keeps taps on the loading overlay from reaching the content below.
            isClickable = true
            addView(ProgressBar(activity), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        })
    }

    private fun show(view: View) {
        showContent()
        // With no activity attached the view is dropped and overlay stays null.
        val content = attached.lastOrNull()?.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        overlay = view
    }
}

/** Loading dialogs shown over an activity, closed with [dismiss]. */
object LoadingDialogHelper {

    private val dialogs = WeakHashMap<Activity, Dialog>()

    val instance: LoadingDialogHelper get() = this

    fun dismiss(activity: Activity) {
        dialogs.remove(activity)?.takeIf { it.isShowing }?.dismiss()
    }
}
