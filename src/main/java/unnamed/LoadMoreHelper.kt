/*
 * Connects a RecyclerView and SwipeRefreshLayout to a SwipeRecyclerView controller and a
 * LoadMoreComponent. Item view types and holders are left to subclasses. The init block turns off
 * refresh and load-more. bindLayoutManager sets the layout manager, and bindLoadMore then attaches
 * the footer view and turns on load-more. State changes reach the footer through
 * LoadMoreListenerWrapper, and the finish and stop calls go straight to the controller.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.qw.recyclerview.core.BaseListAdapter
import com.qw.recyclerview.core.BaseViewHolder
import com.qw.recyclerview.swiperefresh.SwipeRecyclerView

/**
 * 更多加载添加类,需要实现onCreateViewHolder和getItemType方法
 */
abstract class LoadMoreHelper<T>(mRecyclerView: RecyclerView, mSwipeRefreshLayout: SwipeRefreshLayout) {
    /**
     * The footer's view type is -1. A subclass getItemType that returns -1 would have its rows
     * built as footers.
     */
    val loadMoreViewType: Int = -1
    val recyclerView: RecyclerView
    var loadMore: LoadMoreView? = null
    val swipeController: SwipeRefreshController
    val component: LoadMoreComponent
    var loadMoreListener: LoadMoreListener? = null


    init {
        this.recyclerView = mRecyclerView
        this.component = LoadMoreComponent(this, mRecyclerView)
        val recyclerViewWrapper = SwipeRecyclerView(mRecyclerView, mSwipeRefreshLayout)
        (mRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false//防止刷新时闪屏
        recyclerViewWrapper.setRefreshEnabled(false)
        // Load-more stays off until bindLoadMore, so getItemCount adds no footer row before then.
        recyclerViewWrapper.setLoadMoreEnabled(false)
        swipeController = recyclerViewWrapper
    }

    /**
     * 绑定布局方式
     */
    fun bindLayoutManager(layoutManager: LayoutManagerWrapper): SwipeRefreshController {
        component.setLayoutManager(layoutManager.layoutManager)
        return swipeController
    }

    fun bindLoadMore(loadMore: LoadMoreView, onLoadMoreListener: LoadMoreListener) {
        this.loadMore = loadMore
        // Footer click: sets the footer to LOADING, rebinds the last row, then calls the listener
        // directly without going through the controller.
        loadMore.setOnLoadMoreClick {
            this.loadMore!!.setState(LoadState.LOADING)
            // With load-more enabled, itemCount - 1 is the footer row. For example, 10 items give
            // 11 rows, and row 10 is rebound.
            component.getAdapter().notifyItemChanged(component.getAdapter().itemCount - 1)
            onLoadMoreListener.onLoadMore()
        }
        this.loadMoreListener = onLoadMoreListener
        swipeController.setLoadMoreListener(
            LoadMoreListenerWrapper(onLoadMoreListener, loadMore, this)
        )
        swipeController.setLoadMoreEnabled(true)
    }

    fun stopLoading() {
        swipeController.stopLoading()
    }

    fun finishLoadMore(success: Boolean, noMoreData: Boolean) {
        swipeController.finishLoadMore(success, noMoreData)
    }

    fun finishRefresh(success: Boolean) {
        swipeController.finishRefresh(success)
    }

    fun setLoadState(success: Boolean, state: LoadState) {
        swipeController.setLoadState(success, state)
    }

    fun getAdapter(): BaseListAdapter {
        return component.getAdapter()
    }

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder
    abstract fun getItemType(position: Int): Int


    fun getData(): ArrayList<T> {
        // Unchecked cast of the component's list to ArrayList<T>. It fails only when the element
        // is used as a T.
        return component.getData() as ArrayList<T>
    }

    /**
     * Only the last adapter position counts as the footer, and only while
     * swipeController.isLoadMoreEnabled() is true.
     */
    fun isLoadMorePosition(position: Int): Boolean {
        return swipeController.isLoadMoreEnabled() && getAdapter().itemCount - 1 == position
    }
}
