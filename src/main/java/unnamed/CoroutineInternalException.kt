/*
 * Runtime exception type that requires both a message and a cause.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
public class CoroutineInternalException(
    message: String,
    cause: Throwable
) : RuntimeException(message, cause)
