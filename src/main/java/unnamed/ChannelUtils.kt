/*
 * Cancels a channel after it has been consumed: a null cause cancels normally, a cancellation is
 * reused as is, and any other failure is wrapped in a new cancellation exception that keeps the
 * failure as its cause.
 */
package unnamed

import java.util.concurrent.CancellationException

@PublishedApi
internal fun ReceiveChannel<*>.cancelConsumed(cause: Throwable?) {
    val exception = when (cause) {
        null -> null
        is CancellationException -> cause
        else -> createCancellationException("Channel was consumed, consumer had failed", cause)
    }
    cancel(exception)
}
