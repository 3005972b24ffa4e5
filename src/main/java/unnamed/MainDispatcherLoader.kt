package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.MainDispatcherFactory

/**
 * While this is true, createDispatchException returns a DispatchException instead of throwing.
 */
@JvmField
val ASSERTIONS_ENABLED = true

// Returns a stand-in dispatcher for a failed creation, or rethrows when that is turned off
@Suppress("DEPRECATION_ERROR")
fun createDispatchException(cause: Throwable? = null, hint: String? = null): DispatchException =
    if (ASSERTIONS_ENABLED) DispatchException(cause, hint)
    else throw cause ?: missingMainDispatcher()

fun missingMainDispatcher(): Nothing {
    throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
}

@InternalCoroutinesApi
@Suppress("DEPRECATION_ERROR")
fun MainDispatcherFactory.tryCreateDispatcher(
    factories: List<MainDispatcherFactory>
): MainDispatcher = try {
    // Any Throwable from creation is turned into a DispatchException carrying this factory's hint.
    createDispatcher(factories)
} catch (cause: Throwable) {
    createDispatchException(cause, hintOnError())
}
