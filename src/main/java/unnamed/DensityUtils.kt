/*
 * Converts dp to whole pixels using the system density, and reads the screen size from a context's
 * display metrics.
 */
package unnamed

import android.content.Context
import android.content.res.Resources

/** dp to pixels at the screen's density, and the screen size in pixels. */
object DensityUtils {

    /**
     * Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28.
     */
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}

val Int.dp: Int
    get() = DensityUtils.dpToPx(this)

object DimenUtil {
    fun dp(dp: Float): Int = DensityUtils.dpToPx(dp)
}

object ScreenUtil {
    fun dp(dp: Float): Int = DensityUtils.dpToPx(dp)
}
