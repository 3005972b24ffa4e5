/*
 * Draws a centred row of count dots: the dot at position is solid white and the others are
 * translucent white. setCurrentPosition stores both values and requests a redraw. Nothing is drawn
 * for zero or one dot, and a position outside 0 until count leaves every dot dim.
 */
package com.comm.res.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * One dot per followed city under the home title; the dot of the shown page is filled white.
 */
class CityPointerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = 3 * resources.displayMetrics.density
    private var position = 0
    private var count = 0

    fun setCurrentPosition(position: Int, count: Int) {
        this.position = position
        this.count = count
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (count <= 1) return
        val gap = radius * 4
        // This start point centres the row: with density 2, radius is 6px and gap is 24px, so
        // count 3 in a 200px view puts dots at 76, 100 and 124.
        var x = (width - gap * (count - 1)) / 2f
        for (i in 0 until count) {
            paint.color = if (i == position) Color.WHITE else Color.argb(110, 255, 255, 255)
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += gap
        }
    }
}
