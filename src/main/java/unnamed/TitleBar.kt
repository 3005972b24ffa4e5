/*
 * Builder holds the bar's options with their defaults, and build does all the work in one pass. It
 * inflates the layout, applies the icon, title, divider and background, wraps the bar and the
 * content in a fresh root, and attaches that root to the activity only if one was given. The
 * returned bar is parented to that root either way.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.WindowInsetsControllerCompat
import com.comm.res.R

/**
 * The title bar of a settings screen: back icon, title and divider. [Builder.build] puts it above
 * the screen's content (over it when transparent) and makes that the activity's content view.
 */
class TitleBar private constructor(context: Context) : FrameLayout(context) {

    /**
     * The content view must have no parent yet, because build adds it to a new container and
     * Android throws when a view is given a second parent.
     */
    class Builder(private val content: View) {
        private var transparent = false
        private var fitsSystemWindows = true
        private var lightStatusBar = false
        private var activity: Activity? = null
        private var showDivider = true
        private var backIcon = R.drawable.common_icon_back_white
        private var showBack = true
        private var title = ""

        fun transparent(transparent: Boolean) = apply { this.transparent = transparent }
        fun fitsSystemWindows(fits: Boolean) = apply { this.fitsSystemWindows = fits }
        fun lightStatusBar(light: Boolean) = apply { this.lightStatusBar = light }
        fun activity(activity: Activity) = apply { this.activity = activity }
        fun showDivider(show: Boolean) = apply { this.showDivider = show }
        fun backIcon(@DrawableRes icon: Int) = apply { this.backIcon = icon }
        fun showBack(show: Boolean) = apply { this.showBack = show }
        fun title(title: String) = apply { this.title = title }

        /** [onBack] runs when the back icon is tapped. */
        fun build(onBack: () -> Unit): TitleBar {
            val context = content.context
            val bar = TitleBar(context)
            // Attaching to the bar makes the inflated layout its child, so the findViewById calls
            // below search inside it.
            LayoutInflater.from(context).inflate(R.layout.widget_title_bar, bar, true)
            bar.findViewById<ImageView>(R.id.title_bar_back).apply {
                setImageResource(backIcon)
                visibility = if (showBack) View.VISIBLE else View.GONE
                setOnClickListener { onBack() }
            }
            bar.findViewById<TextView>(R.id.title_bar_title).text = title
            bar.findViewById<View>(R.id.title_bar_divider).visibility = if (showDivider) View.VISIBLE else View.GONE
            // A transparent bar gets no background, so the content drawn behind it shows through.
            if (!transparent) bar.setBackgroundResource(R.color.color_1F1F1F)

            val page: ViewGroup
            if (transparent) {
                page = FrameLayout(context)
                // The content is added first and the bar second, so the bar draws on top while
                // wrapping only its own height.
                page.addView(content, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                page.addView(bar, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            } else {
                page = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
                page.addView(bar, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                // Zero height with weight 1 lets the content take all the space left below the
                // bar.
                page.addView(content, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
            }
            // Set on the new root, so when true the system-window insets pad the whole page, bar
            // included.
            page.fitsSystemWindows = fitsSystemWindows
            // Without an activity nothing is attached; the caller gets the bar inside a root that
            // is not attached anywhere.
            activity?.let {
                it.setContentView(page)
                // lightStatusBar true gives dark icons, meant for a light bar.
                WindowInsetsControllerCompat(it.window, it.window.decorView).isAppearanceLightStatusBars = lightStatusBar
            }
            return bar
        }
    }
}
