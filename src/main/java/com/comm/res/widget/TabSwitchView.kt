/*
 * Builds two clickable labels at construction and highlights one at a time. select restyles both
 * labels and, when asked, reports the position to the single listener. The constructor's first
 * select(0) stays silent.
 */
package com.comm.res.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.comm.res.R

/**
 * Two-way switch of the 15-day card: position 0 "趋势" (trend chart), 1 "列表" (list).
 */
class TabSwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private var listener: ((Int) -> Unit)? = null
    /**
     * Each label adds itself to this layout as it is built, so the list order is the order on
     * screen and a label's index is its position.
     */
    private val tabs = listOf("趋势", "列表").mapIndexed { index, label ->
        TextView(context).apply {
            text = label
            gravity = Gravity.CENTER
            setPadding(24, 0, 24, 0)
            setOnClickListener { select(index, true) }
            addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
    }

    init {
        select(0, false)
    }

    fun setOnChangeListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun select(position: Int, notify: Boolean) {
        tabs.forEachIndexed { index, tab ->
            tab.setBackgroundResource(if (index == position) R.drawable.weather_shape_switch_checked else 0)
            tab.setTextColor(resources.getColor(if (index == position) R.color.color_white else R.color.color_app_weak_text, null))
        }
        // Clicking the tab that is already selected still notifies.
        if (notify) listener?.invoke(position)
    }
}
