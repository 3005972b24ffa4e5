/*
 * Cancels the given Future when the continuation is cancelled.
 */
package unnamed

import java.util.concurrent.Future

fun CancellableContinuation<*>.bindFutureCancel(future: Future<*>) {
    invokeOnCancellation(FutureCancelHandler(future))
}
