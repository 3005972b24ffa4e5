/*
 * Runs the wrapped handler at most once, however many times it is invoked, even from several
 * threads at once.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class OnceCancelHandler(
    private val handler: (cause: Throwable?) -> Unit
) : CancellingHandlerBase() {

    @Volatile
    private var _invoked: Int = 0

    companion object {
        private val invokedUpdater =
            AtomicIntegerFieldUpdater.newUpdater(OnceCancelHandler::class.java, "_invoked")
    }

    override fun invoke(cause: Throwable?) {

        invokeOnce(cause)
    }

    // Only the first call reaches the handler
    override fun invokeOnce(cause: Throwable?) {
        // Flips _invoked from 0 to 1 atomically, and only the call that wins the flip runs the
        // handler.
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            handler(cause)
        }
    }
}
