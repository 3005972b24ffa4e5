// Stand-in for the com.qw.recyclerview list component library (not served on Maven Central):
// the adapter of a BaseListComponent, which answers for it.
package com.qw.recyclerview.core

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qw.recyclerview.template.BaseListComponent

class BaseListAdapter(private val component: BaseListComponent<*>) : RecyclerView.Adapter<BaseViewHolder>() {
    override fun getItemCount(): Int = component.getItemCount()

    override fun getItemViewType(position: Int): Int = component.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = component.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = holder.initData(position)

    override fun onViewAttachedToWindow(holder: BaseViewHolder) = component.onViewAttachedToWindow(holder)
}
