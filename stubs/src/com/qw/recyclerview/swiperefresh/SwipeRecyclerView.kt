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
                b(true, LoadState.LOADING)
                listener?.onLoadMore()
            }
        })
    }

    /** Enables pull to refresh. */
    fun setRefreshEnabled(enabled: Boolean) {
        refreshLayout.isEnabled = enabled
    }

    override fun a(): Boolean = loadMoreEnabled

    override fun b(success: Boolean, state: LoadState) {
        this.state = state
        listener?.a(state)
    }

    override fun c(listener: LoadMoreListener) {
        this.listener = listener
    }

    override fun d(success: Boolean, noMoreData: Boolean) {
        loading = false
        b(success, if (!success) LoadState.ERROR else if (noMoreData) LoadState.NO_MORE else LoadState.IDLE)
    }

    override fun e(enabled: Boolean) {
        loadMoreEnabled = enabled
    }

    override fun g(success: Boolean) {
        refreshLayout.isRefreshing = false
    }

    override fun i() {
        refreshLayout.isRefreshing = false
        loading = false
    }
}
