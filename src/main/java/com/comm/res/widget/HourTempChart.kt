/*
 * Draws a single column of a temperature line. setData stores the temperature, the neighbouring
 * temperatures (null at either end) and the shared range. onDraw maps these through y into a dot,
 * a label above the dot, and half segments that run to the left and right edges at the midpoint
 * heights.
 */
package com.comm.res.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * One hour's piece of the 24-hour temperature line: its point, its temperature, and the half
 * segments towards the previous and next hours, all on the scale of the day's lowest..highest.
 */
class HourTempChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val density = resources.displayMetrics.density
    /**
     * density is declared above because these paints read it during initialization.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(255, 158, 22)
        strokeWidth = 2 * density
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(38, 38, 38)
        textSize = 13 * density
        textAlign = Paint.Align.CENTER
    }
    private var temp = 0
    private var prev: Int? = null
    private var next: Int? = null
    private var lowest = 0
    private var highest = 0

    fun setData(temp: Int, prev: Int?, next: Int?, lowest: Int, highest: Int) {
        this.temp = temp
        this.prev = prev
        this.next = next
        this.lowest = lowest
        this.highest = highest
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize((70 * density).toInt(), heightMeasureSpec))
    }

    private fun y(value: Int): Float {
        val top = 22 * density
        val span = (highest - lowest).coerceAtLeast(1)
        // The top 22dp leaves room for the label drawn 8dp above the point, and 6dp is kept at the
        // bottom; with density 1 and height 70, the range 18..25 places 21 at 22 + 42 * 4 / 7 =
        // 46.
        return top + (height - top - 6 * density) * (highest - value) / span
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = y(temp)
        prev?.let { canvas.drawLine(0f, (y(it) + cy) / 2, cx, cy, linePaint) }
        next?.let { canvas.drawLine(cx, cy, width.toFloat(), (y(it) + cy) / 2, linePaint) }
        canvas.drawCircle(cx, cy, 3 * density, linePaint)
        canvas.drawText("$temp°", cx, cy - 8 * density, textPaint)
    }
}
