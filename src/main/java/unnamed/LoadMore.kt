/*
 * Contracts for a list's pull-to-refresh and load-more footer. A SwipeRefreshController drives the
 * footer and tells a LoadMoreListener when to fetch the next page and when the footer state
 * changes. A LoadMoreView subclass supplies the footer row, which reads the current state and
 * reports taps.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qw.recyclerview.core.BaseViewHolder

/** The state shown by the load-more footer. */
enum class LoadState { IDLE, LOADING, ERROR, NO_MORE }

interface LoadMoreListener {
    /** The footer state changed. */
    fun onStateChanged(state: LoadState)
    fun onLoadMore()
}

/** Pull to refresh and load more on a list: implemented by com.qw's SwipeRecyclerView. */
interface SwipeRefreshController {
    /** Whether load more is enabled. */
    fun isLoadMoreEnabled(): Boolean
    fun setLoadState(success: Boolean, state: LoadState)
    fun setLoadMoreListener(listener: LoadMoreListener)
    /** Finishes a load more. */
    fun finishLoadMore(success: Boolean, noMoreData: Boolean)
    /** Enables load more. */
    fun setLoadMoreEnabled(enabled: Boolean)
    /** Finishes a refresh. */
    fun finishRefresh(success: Boolean)
    /** Stops refreshing and loading. */
    fun stopLoading()
}

/** The load-more footer: a subclass makes its row, which shows [loadState] and calls [onClick]. */
abstract class LoadMoreView {
    protected var loadState: LoadState = LoadState.IDLE
    protected var onClick: (() -> Unit)? = null

    /**
     * This only stores the state for the subclass's row to read; nothing in this class redraws the
     * row.
     */
    fun setState(state: LoadState) {
        loadState = state
    }

    /**
     * Replaces any earlier handler. onClick stays null until this is called, so a row must cope
     * with having no handler.
     */
    fun setOnLoadMoreClick(click: () -> Unit) {
        onClick = click
    }

    abstract fun createViewHolder(parent: ViewGroup): BaseViewHolder
}

/**
 * Holds a RecyclerView.LayoutManager and adds no behaviour of its own.
 */
class LayoutManagerWrapper(val layoutManager: RecyclerView.LayoutManager)
