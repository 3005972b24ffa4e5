/*
 * Finds the centroid of all pointers of a touch event: two fingers at (0, 0) and (100, 50) give
 * (50, 25).
 */
package unnamed

import android.graphics.PointF
import android.view.MotionEvent

object GestureUtils {
    /** The mean position of the event's pointers. */
    @JvmStatic
    fun getFocalPoint(event: MotionEvent): PointF {
        val n = event.pointerCount
        var x = 0f
        var y = 0f
        for (i in 0 until n) {
            x += event.getX(i)
            y += event.getY(i)
        }
        return PointF(x / n, y / n)
    }
}
