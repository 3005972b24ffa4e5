/*
 * Draws the text twice on each frame. First the layout is drawn as a stroke in the outline colour
 * and width, shifted to where the text sits inside the padding; then the normal TextView drawing
 * goes on top.
 */
package com.comm.res.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.comm.res.R

/**
 * A TextView whose text has a thin dark outline, so that light text stays readable on the
 * weather backgrounds.
 */
class StrokeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * One dp in pixels, used as the outline's width.
     */
    private val strokeWidth = resources.displayMetrics.density
    private val strokeColor = ContextCompat.getColor(context, R.color.color_black_a30)

    override fun onDraw(canvas: Canvas) {
        val textLayout = layout
        if (textLayout != null) {
            // The outline is the text drawn as a stroke, under the normal fill that super draws.
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = strokeColor
            canvas.save()
            canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
            textLayout.draw(canvas)
            canvas.restore()
            // The style must go back to fill before super draws, or the text itself would also be
            // drawn as an outline.
            paint.style = Paint.Style.FILL
        }
        super.onDraw(canvas)
    }
}
