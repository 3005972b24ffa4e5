/*
 * Plots a list of D45TendencyData as two polylines, highest and lowest temperatures, on one shared
 * vertical scale. A small dot near the bottom marks each entry flagged as rain, and the first and
 * last date texts sit in the bottom corners. setData copies the entries into the view's own list
 * and invalidates, and onDraw derives the scale again from that list on every pass.
 */
package com.comm.res.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.comm.res.R
import com.quavemex.common.data.D45TendencyData

/**
 * The 45-day temperature chart: the highest and lowest temperature of each day as two curves, a
 * rain mark under each rainy day, and the first and last dates below.
 */
class D45TendencyChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val density = resources.displayMetrics.density
    /**
     * density must stay declared above these paints: linePaint reads it, and properties initialize
     * in order, so declaring it lower would leave the stroke width at zero.
     */
    private val maxPaint = linePaint(resources.getColor(R.color.home_15day_day_line_color, null))
    private val minPaint = linePaint(resources.getColor(R.color.home_15day_night_line_color, null))
    private val rainPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(30, 157, 255) }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resources.getColor(R.color.color_app_weak_text, null)
        textSize = 11 * density
    }
    private val data = ArrayList<D45TendencyData>()

    private fun linePaint(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }

    fun setData(list: List<D45TendencyData>) {
        data.clear()
        data.addAll(list)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((160 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        if (data.isEmpty()) return
        val pad = 12 * density
        val bottom = height - 20 * density
        // highest comes from maxTemp and lowest from minTemp, so the max curve can reach the top
        // and the min curve the bottom. span is at least 1, so equal values never divide by zero.
        val highest = data.maxOf { it.maxTemp }
        val lowest = data.minOf { it.minTemp }
        val span = (highest - lowest).coerceAtLeast(1)
        // With a single entry the divisor is coerced to 1, and the lone point sits at x = pad with
        // no line drawn from it.
        val step = (width - 2 * pad) / (data.size - 1).coerceAtLeast(1)
        fun x(i: Int) = pad + i * step
        // Maps highest to pad and lowest to bottom - pad: with density 1, height 160 and
        // temperatures 10..30, the value 20 maps to 12 + 116 * 10 / 20 = 70.
        fun y(t: Int) = pad + (bottom - 2 * pad) * (highest - t) / span
        val maxPath = Path()
        val minPath = Path()
        data.forEachIndexed { i, day ->
            if (i == 0) {
                maxPath.moveTo(x(i), y(day.maxTemp))
                minPath.moveTo(x(i), y(day.minTemp))
            } else {
                maxPath.lineTo(x(i), y(day.maxTemp))
                minPath.lineTo(x(i), y(day.minTemp))
            }
            if (day.isRain) canvas.drawCircle(x(i), bottom - 3 * density, 3 * density, rainPaint)
        }
        canvas.drawPath(maxPath, maxPaint)
        canvas.drawPath(minPath, minPaint)
        canvas.drawText(data.first().dateText, pad, height - 4 * density, textPaint)
        val last = data.last().dateText
        canvas.drawText(last, width - pad - textPaint.measureText(last), height - 4 * density, textPaint)
    }
}
