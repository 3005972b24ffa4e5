// Stand-in for the com.qw.recyclerview list component library (not served on Maven Central):
// a row holder that binds its row in initData.
package com.qw.recyclerview.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun initData(position: Int) {}
}
