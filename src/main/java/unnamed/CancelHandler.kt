/*
 * Wraps a lambda so that both cancel entry points pass the cause straight to it.
 */
package unnamed

internal class CancelHandler(
    val handler: (cause: Throwable?) -> Unit
) : CancelHandlerBase() {
    override fun invokeOnCancel(cause: Throwable?) = handler(cause)
    override fun invoke(cause: Throwable?) = invokeOnCancel(cause)
}
