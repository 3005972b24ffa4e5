/*
 * Forwards to channel.cancelConsumed so public inline callers can use it.
 */
@file:JvmName("ExceptionUtils")

package unnamed

@PublishedApi
internal fun cancelConsumed(channel: CancellableChannel<*>, cause: Throwable?) {
    channel.cancelConsumed(cause)
}
