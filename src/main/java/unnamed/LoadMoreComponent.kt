/*
 * Adds a single footer row to a BaseListComponent list. The footer position gets the footer view
 * type and holder, and every other row goes to LoadMoreHelper's abstract methods. The footer
 * position and view type both come from the helper, so item count, view type and span all depend
 * on isLoadMorePosition.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.qw.recyclerview.core.BaseViewHolder
import com.qw.recyclerview.template.BaseListComponent

class LoadMoreComponent(private val helper: LoadMoreHelper<*>, view: RecyclerView) :
    BaseListComponent<Any?>(view) {

    /**
     * Adds one row for the footer while isLoadMoreEnabled() is true, for example 10 items give 11.
     */
    override fun getItemCount(): Int {
        val count = super.getItemCount()
        return if (helper.swipeController.isLoadMoreEnabled()) count + 1 else count
    }

    /**
     * The footer check runs first, so the last row never reaches getItemType while load-more is
     * enabled.
     */
    override fun getItemViewType(position: Int): Int {
        if (helper.isLoadMorePosition(position))
            return helper.loadMoreViewType
        return helper.getItemType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == helper.loadMoreViewType) {
            AppLogger.log("SwipeRefreshRecyclerViewComponent typeLoadMore getView")
            // This inner return leaves the method directly. loadMore is set in bindLoadMore, and
            // bindLoadMore is also what enables the footer, so the !! only fails if the footer
            // type shows up before that call.
            return helper.loadMore!!.createViewHolder(parent)
        } else {
            helper.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        val lp = holder.itemView.layoutParams
        if (lp != null && lp is StaggeredGridLayoutManager.LayoutParams) {
            // In staggered grids the footer spans every column. Other rows are set back to false,
            // because their holders may be reused from the footer position.
            lp.setFullSpan(helper.isLoadMorePosition(holder.layoutPosition))
        }
    }
}
