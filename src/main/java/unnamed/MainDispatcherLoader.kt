package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.MainDispatcherFactory

/**
 * While this is true, createMissingDispatcher returns a MissingMainDispatcher instead of throwing.
 */
@JvmField
val SUPPORT_MISSING = true

// Returns a stand-in dispatcher for a failed creation, or rethrows when that is turned off
@Suppress("DEPRECATION_ERROR")
fun createMissingDispatcher(cause: Throwable? = null, hint: String? = null): MissingMainDispatcher =
    if (SUPPORT_MISSING) MissingMainDispatcher(cause, hint)
    else throw cause ?: missingMainDispatcher()

fun missingMainDispatcher(): Nothing {
    throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
}

@InternalCoroutinesApi
@Suppress("DEPRECATION_ERROR")
fun MainDispatcherFactory.tryCreateDispatcher(
    factories: List<MainDispatcherFactory>
): MainDispatcher = try {
    // Any Throwable from creation is turned into a MissingMainDispatcher carrying this factory's hint.
    createDispatcher(factories)
} catch (cause: Throwable) {
    createMissingDispatcher(cause, hintOnError())
}
