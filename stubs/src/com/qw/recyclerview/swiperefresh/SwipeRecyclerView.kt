// Stand-in for the com.qw.recyclerview list component library (not served on Maven Central):
// pull to refresh (the SwipeRefreshLayout) and load more at the end of the list.
package com.qw.recyclerview.swiperefresh

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import unnamed.LoadMoreListener
import unnamed.LoadState
import unnamed.SwipeRefreshController

class SwipeRecyclerView(recyclerView: RecyclerView, private val refreshLayout: SwipeRefreshLayout) :
    SwipeRefreshController {
    private var loadMoreEnabled = true
    private var loading = false
    private var state = LoadState.IDLE
    private var listener: LoadMoreListener? = null

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // At the end of the list, with more to load and no load running, ask for more.
                if (!loadMoreEnabled || loading || state != LoadState.IDLE || view.canScrollVertically(1)) return
                loading = true
                setLoadState(true, LoadState.LOADING)
                listener?.onLoadMore()
            }
        })
    }

    /** Enables pull to refresh. */
    fun setRefreshEnabled(enabled: Boolean) {
        refreshLayout.isEnabled = enabled
    }

    override fun isLoadMoreEnabled(): Boolean = loadMoreEnabled

    override fun setLoadState(success: Boolean, state: LoadState) {
        this.state = state
        listener?.onStateChanged(state)
    }

    override fun setLoadMoreListener(listener: LoadMoreListener) {
        this.listener = listener
    }

    override fun finishLoadMore(success: Boolean, noMoreData: Boolean) {
        loading = false
        setLoadState(success, if (!success) LoadState.ERROR else if (noMoreData) LoadState.NO_MORE else LoadState.IDLE)
    }

    override fun setLoadMoreEnabled(enabled: Boolean) {
        loadMoreEnabled = enabled
    }

    override fun finishRefresh(success: Boolean) {
        refreshLayout.isRefreshing = false
    }

    override fun stopLoading() {
        refreshLayout.isRefreshing = false
        loading = false
    }
}
