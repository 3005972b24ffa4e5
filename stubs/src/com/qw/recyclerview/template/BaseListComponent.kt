// Stand-in for the com.qw.recyclerview list component library (not served on Maven Central):
// a RecyclerView with its data list and adapter; a subclass makes the rows.
package com.qw.recyclerview.template

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qw.recyclerview.core.BaseListAdapter
import com.qw.recyclerview.core.BaseViewHolder

abstract class BaseListComponent<T>(private val recyclerView: RecyclerView) {
    private val data = ArrayList<T>()
    private val adapter = BaseListAdapter(this)

    init {
        // A layout manager given in the layout stays; otherwise the list is vertical.
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    /** The adapter. */
    fun getAdapter(): BaseListAdapter = adapter

    /** The row count. */
    open fun getItemCount(): Int = data.size

    /** The view type of a row. */
    open fun getItemViewType(position: Int): Int = 0

    /** The data list. */
    fun getData(): ArrayList<T> = data

    fun getRecyclerView(): RecyclerView = recyclerView

    /** Makes the holder of a row. */
    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder

    /** A row was attached to the window. */
    open fun onViewAttachedToWindow(holder: BaseViewHolder) {}

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        recyclerView.layoutManager = layoutManager
    }
}
