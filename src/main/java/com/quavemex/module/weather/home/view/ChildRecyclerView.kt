/*
 * A vertical list that turns nested scrolling on, so every drag and fling it gets is first offered
 * to its enclosing ParentRecyclerView, which decides which list moves.
 */
package com.quavemex.module.weather.home.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The news list inside the last section of a ParentRecyclerView; it hands its scroll to the
 * parent first through nested scrolling (see ParentRecyclerView).
 */
class ChildRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    init {
        isNestedScrollingEnabled = true
    }
}
