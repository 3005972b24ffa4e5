/*
 * Draws a series of values as a line with a translucent fill under it. setRainData copies the list
 * and the type, then asks for a redraw. onDraw rebuilds both paths from that copy on every draw,
 * so later changes to the caller's list do not show.
 */
package com.comm.res.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * The next two hours of precipitation as a filled curve, one point per value, scaled to the
 * largest value (at least 1 so light rain stays low). Rain is drawn blue, snow grey-blue.
 */
class MinuteRainChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    enum class RainType { RAIN, SNOW }

    private val data = ArrayList<Float>()
    private var type = RainType.RAIN
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    fun setRainData(list: List<Float>, type: RainType) {
        data.clear()
        data.addAll(list)
        this.type = type
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Fewer than two points draw nothing. This also keeps the step below from dividing by zero
        // and keeps maxOrNull from returning null.
        if (data.size < 2) return
        val color = if (type == RainType.RAIN) Color.rgb(30, 157, 255) else Color.rgb(120, 150, 190)
        linePaint.color = color
        fillPaint.color = Color.argb(60, Color.red(color), Color.green(color), Color.blue(color))
        // Example: values 0, 2 and 4 on a 300 by 100 view give top 4 and step 150, so the points
        // sit at y 100, 50 and 0. Values that all stay under 1 are scaled against 1, so 0.5 is
        // drawn at half height.
        val top = data.maxOrNull()!!.coerceAtLeast(1f)
        val step = width / (data.size - 1f)
        val line = Path()
        data.forEachIndexed { i, v ->
            val y = height - v / top * height
            if (i == 0) line.moveTo(0f, y) else line.lineTo(i * step, y)
        }
        val fill = Path(line).apply {
            lineTo(width.toFloat(), height.toFloat())
            lineTo(0f, height.toFloat())
            close()
        }
        canvas.drawPath(fill, fillPaint)
        canvas.drawPath(line, linePaint)
    }
}
