/*
 * Draws one column of a two-line temperature chart. setData stores the column's own max and min,
 * its neighbours' values and the shared lowest..highest range, then invalidates; onDraw plots both
 * values through y. Each value gets a dot at the column centre, with lines out to the left and
 * right edges that stop at the midpoint height towards each neighbour. Adjacent columns of equal
 * width that share the same range therefore join into one continuous line.
 */
package com.comm.res.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.comm.res.R

/**
 * One day's piece of the 15-day chart: the highest (day) and lowest (night) temperature points
 * with half segments towards the neighbouring days, on the scale of the whole period.
 */
class DayTempChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val density = resources.displayMetrics.density
    /**
     * These paints read density through paint(), so density has to stay declared above them; the
     * color parameter is a color resource ID, which paint() resolves with getColor.
     */
    private val dayPaint = paint(R.color.home_15day_day_line_color)
    private val nightPaint = paint(R.color.home_15day_night_line_color)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resources.getColor(R.color.color_app_strong_text, null)
        textSize = 13 * density
        textAlign = Paint.Align.CENTER
    }
    private var max = 0
    private var min = 0
    private var prev: Pair<Int, Int>? = null
    private var next: Pair<Int, Int>? = null
    private var lowest = 0
    private var highest = 0

    private fun paint(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = resources.getColor(color, null)
        strokeWidth = 2 * density
    }

    /** prev/next are (max, min) of the neighbouring days, null at the ends. */
    fun setData(max: Int, min: Int, prev: Pair<Int, Int>?, next: Pair<Int, Int>?, lowest: Int, highest: Int) {
        this.max = max
        this.min = min
        this.prev = prev
        this.next = next
        this.lowest = lowest
        this.highest = highest
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize((120 * density).toInt(), heightMeasureSpec))
    }

    private fun y(value: Int): Float {
        val pad = 20 * density
        val span = (highest - lowest).coerceAtLeast(1)
        // With density 1 and height 120, pad is 20, and the range 10..30 places 25 at 20 + 80 * 5
        // / 20 = 40; a neighbour at 21 sits at 56, so the segment meets the column edge at 48.
        return pad + (height - 2 * pad) * (highest - value) / span
    }

    private fun line(canvas: Canvas, value: Int, prev: Int?, next: Int?, paint: Paint) {
        val cx = width / 2f
        val cy = y(value)
        prev?.let { canvas.drawLine(0f, (y(it) + cy) / 2, cx, cy, paint) }
        next?.let { canvas.drawLine(cx, cy, width.toFloat(), (y(it) + cy) / 2, paint) }
        canvas.drawCircle(cx, cy, 3 * density, paint)
    }

    override fun onDraw(canvas: Canvas) {
        line(canvas, max, prev?.first, next?.first, dayPaint)
        line(canvas, min, prev?.second, next?.second, nightPaint)
        canvas.drawText("$max°", width / 2f, y(max) - 8 * density, textPaint)
        canvas.drawText("$min°", width / 2f, y(min) + 18 * density, textPaint)
    }
}
