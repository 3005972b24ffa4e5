/*
 * Computes the pixel size of a row of page-indicator sliders from IndicatorOptions, for subclasses
 * that do the drawing. measure first derives the larger and smaller slider widths, then uses them
 * to size the row along the orientation axis. One Measurement object is reused and returned on
 * every call. The paint and the optional color evaluator are set up once in the constructor from
 * the options given then.
 */
package unnamed

import android.animation.ArgbEvaluator
import android.graphics.Paint

abstract class BaseIndicatorDrawer(var options: IndicatorOptions) :
    Measurable {


    var paint: Paint
    /**
     * The same instance is returned by every measure call, so a caller that keeps it sees later
     * results too.
     */
    protected val measurer: Measurement = Measurement()
    var maxSize: Float = 0f
    var minSize: Float = 0f
    var argbEvaluator: ArgbEvaluator? = null
        private set

    init {
        paint = Paint().apply {
            isAntiAlias = true

        }
        // these slide modes interpolate between colors
        if (options.slideMode == 4 || options.slideMode == 5) {
            argbEvaluator = ArgbEvaluator()
        }

    }

    /**
     * With normal width 8 and checked width 16, maxSize becomes 16 and minSize 8; orientation 1
     * puts the total length on the height.
     */
    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): Measurement {
        maxSize = options.normalSliderWidth.coerceAtLeast(options.checkedSliderWidth)
        minSize = options.normalSliderWidth.coerceAtMost(options.checkedSliderWidth)
        // vertical orientation
        if (options.orientation == 1) {
            measurer.setSize(indicatorSize, calculateTotalLength())
        } else {
            measurer.setSize(calculateTotalLength(), indicatorSize)
        }
        return measurer
    }

    /**
     * Reads maxSize and minSize, so it is only correct after measure has run. With pageSize 3, gap
     * 4, max 16 and min 8: 4*2 + 16 + 2*8 = 40, returned as 46.
     */
    fun calculateTotalLength(): Int {
        val count: Int = options.pageSize
        val space: Float = options.sliderGap
        val indicatorWidth: Float =
            (space * (count - 1) +
                    maxSize + (count - 1) * minSize)
        return indicatorWidth.toInt() + 6 // total length
    }

    fun isSameSize(): Boolean {
        return options.normalSliderWidth == options.checkedSliderWidth
    }

    /**
     * The slider height plus 3, truncated to an Int.
     */
    open val indicatorSize: Int
        get() = options.sliderHeight.toInt() + 3

    inner class Measurement {
        var width: Int = 0
        var height: Int = 0

        fun setSize(measureWidth: Int, measureHeight: Int) {
            this.width = measureWidth
            this.height = measureHeight
        }
    }

    companion object
}
