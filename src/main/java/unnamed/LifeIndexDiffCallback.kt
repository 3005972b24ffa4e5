/*
 * Lets DiffUtil match life-index rows by livingType and name together, then compare matched rows
 * with equals to decide whether one needs redrawing.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.quavemex.common.data.LifeIndexEntity

/** Life-index rows: the same index (by its type) is the same row; it is redrawn when any field changed. */
class LifeIndexDiffCallback : DiffUtil.ItemCallback<LifeIndexEntity>() {
    override fun areItemsTheSame(oldItem: LifeIndexEntity, newItem: LifeIndexEntity): Boolean =
        oldItem.livingType == newItem.livingType && oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: LifeIndexEntity, newItem: LifeIndexEntity): Boolean = oldItem == newItem
}
