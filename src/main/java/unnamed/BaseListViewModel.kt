package unnamed

import androidx.lifecycle.ViewModel

/** Base of a list screen's ViewModel; [enableLoadMore] says whether the list loads more pages. */
open class BaseListViewModel<T>(val enableLoadMore: Boolean) : ViewModel()

/** The state of a list page. */
class PageState
