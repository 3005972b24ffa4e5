/*
 * Wraps a LoadMoreListener. A state change updates the footer view and rebinds the last adapter
 * row, and onLoadMore is passed straight through.
 */
package unnamed

class LoadMoreListenerWrapper(
    private val listener: LoadMoreListener, private val loadMore: LoadMoreView, private val helper: LoadMoreHelper<*>
) :
    LoadMoreListener {
    override fun onStateChanged(state: LoadState) {
        loadMore.setState(state)
        helper.component.getAdapter().notifyItemChanged(helper.component.getAdapter().itemCount - 1)
    }

    override fun onLoadMore() {
        listener.onLoadMore()
    }
}
