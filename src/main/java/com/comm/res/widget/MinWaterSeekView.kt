/*
 * Stacks a 0 to 100 SeekBar above a horizontal row of text labels. Callers drive the bar through
 * the public seekBar and fill the row with setTimes, which can be called again to replace the
 * labels.
 */
package com.comm.res.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

/** A playback bar (0 to 100) over its time labels, which share the width evenly. */
class MinWaterSeekView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val seekBar = SeekBar(context).apply { max = 100 }
    private val labels = LinearLayout(context)

    init {
        orientation = VERTICAL
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(labels, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Each label gets width 0 and weight 1, so five times give each label a fifth of the row. A
     * null entry still takes its slot.
     */
    fun setTimes(times: Array<String?>) {
        labels.removeAllViews()
        times.forEach {
            labels.addView(TextView(context).apply {
                text = it
                gravity = Gravity.CENTER
                textSize = 11f
                setTextColor(Color.WHITE)
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
