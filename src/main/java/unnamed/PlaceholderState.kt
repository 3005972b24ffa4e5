/*
 * List view model over PageState, built by passing false to its base class.
 */
package unnamed

internal class PlaceholderState : BaseListViewModel<PageState>(false)
