/*
 * Shows short toasts on the application context: plain text by default, or, with a non-zero icon,
 * a custom centred view with the icon above white text on a translucent black box. ToastUtil only
 * forwards to the Toaster it is given.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes

/** Short toasts on the application context; [ToastUtil] adds an icon above the text. */
object Toaster {

    fun show(text: String) = show(AppContextHolder.getContext(), text, 0)

    fun show(context: Context, text: String?, @DrawableRes icon: Int) {
        // Using the application context means the toast holds no reference to an activity.
        val appContext = context.applicationContext
        val toast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT)
        // Zero means no icon, which is what show(text) passes.
        if (icon != 0) {
            val padding = DensityUtils.dpToPx(16)
            @Suppress("DEPRECATION")
            toast.view = LinearLayout(appContext).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                // An alpha of 0xCC is 204/255, about 80% opaque black behind the icon and text.
                setBackgroundColor(0xCC000000.toInt())
                addView(ImageView(appContext).apply { setImageResource(icon) })
                addView(TextView(appContext).apply {
                    this.text = text
                    setTextColor(0xFFFFFFFF.toInt())
                })
            }
            toast.setGravity(Gravity.CENTER, 0, 0)
        }
        toast.show()
    }
}

object ToastUtil {
    fun show(toaster: Toaster, context: Context, text: String?, @DrawableRes icon: Int) =
        toaster.show(context, text, icon)
}
