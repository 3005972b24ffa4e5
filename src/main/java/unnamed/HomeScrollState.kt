/*
 * Process-wide values that any code can set and read; reset() puts both back at once.
 */
package unnamed

/**
 * Where the shown home page stands: the title crossfade (0 city title .. 1 news title) and
 * whether its news list is pinned at the top. reset() is the state at the top of the page.
 */
object HomeScrollState {
    var alpha = 0f
    var isCeil = false

    fun reset() {
        alpha = 0f
        isCeil = false
    }
}
