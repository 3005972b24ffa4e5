/*
 * Outer list acting as nested-scroll parent to the inner list. It accepts only vertical nested
 * scrolls. Before the child moves, it takes a drag whenever its own position has to change first,
 * and it takes flings toward the end while it can still move that way.
 */
package com.quavemex.module.weather.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * The outer list of a home page. Its last section holds the news list (a ChildRecyclerView) as
 * tall as this list: scrolling up moves this list until the news section is pinned at the top,
 * then the news list; scrolling down empties the news list first, then moves this list.
 */
class ParentRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle), NestedScrollingParent2 {

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean =
        axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {}

    override fun onStopNestedScroll(target: View, type: Int) {}

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {}

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // When dy > 0 (toward the end), this list goes first while it can still scroll further.
        // When dy < 0, it goes first only once the child is back at its top and this list is not.
        // For example, dy = -30 with the child scrolled down leaves all 30 pixels to the child.
        val parentFirst = if (dy > 0) canScrollVertically(1) else !target.canScrollVertically(-1) && canScrollVertically(-1)
        if (dy != 0 && parentFirst) {
            scrollBy(0, dy)
            consumed[1] = dy
        }
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        if (velocityY > 0 && canScrollVertically(1)) {
            fling(0, velocityY.toInt())
            return true
        }
        return false
    }
}
