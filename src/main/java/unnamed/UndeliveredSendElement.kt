/*
 * Send element that calls onUndelivered when it is removed before delivery.
 */
package unnamed

internal class UndeliveredSendElement<E>(
    element: E,
    cont: CancellableContinuation<Unit>,
    @JvmField val onUndelivered: (E) -> Unit
) : SendElement<E>(element, cont) {

    /**
     * When this element is removed, it invokes [onUndelivered].
     */
    override fun removeNode(): Boolean =
        if (super.removeNode()) {
            // Reached only when the base removal succeeded, so a failed removal never calls the
            // handler.
            callUndeliveredHandler()
            true
        } else {
            false
        }

    override fun callUndeliveredHandler() {
        // Runs the handler with the element and the sender's coroutine context.
        callUndeliveredElement(onUndelivered, pollResult, continuation.context)
    }
}
