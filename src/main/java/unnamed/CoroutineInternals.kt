/*
 * Supplies coroutine helper types: aliases onto public kotlinx types, marker symbols, cancellation
 * handlers, saving and restoring of thread-local context state, and a Main dispatcher that fails
 * when used. The dispatchers and main scope at the end hand out kotlinx's own Dispatchers and
 * MainScope, so every caller shares the same instances.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.MainCoroutineDispatcher

// The coroutine internals that the package's coroutine files call. kotlinx keeps its own versions
// internal, so these are the project's own; public kotlinx types are used through aliases.

typealias CancellableContinuation<T> = kotlinx.coroutines.CancellableContinuation<T>
typealias ReceiveChannel<E> = kotlinx.coroutines.channels.ReceiveChannel<E>
typealias CancellableChannel<E> = ReceiveChannel<E>
typealias MainDispatcher = MainCoroutineDispatcher

/** A marker value, compared by identity. */
class Symbol(@JvmField val symbol: String) {
    /**
     * Wraps the name in angle brackets, so COMPLETING_WAITING_CHILDREN prints as
     * <COMPLETING_WAITING_CHILDREN>.
     */
    override fun toString(): String = "<$symbol>"
}

internal abstract class EventLoop

/** The event loop of the thread it was created for. */
internal class ThreadBoundScheduler(@JvmField val thread: Thread) : EventLoop()

/** Cancels the future when the continuation is cancelled. */
class FutureCancelHandler(private val future: Future<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // A null cause means normal completion, so the future is left alone; cancel(false) stops a
        // task from starting but does not interrupt one already running.
        if (cause != null) future.cancel(false)
    }
}

abstract class CancelHandlerBase : (Throwable?) -> Unit {
    abstract fun invokeOnCancel(cause: Throwable?)
}

abstract class CancellingHandlerBase : (Throwable?) -> Unit {
    abstract fun invokeOnce(cause: Throwable?)
}

fun createCancellationException(message: String, cause: Throwable): CancellationException =
    kotlinx.coroutines.CancellationException(message, cause)

/** A context element that sets a thread-local state while a coroutine runs and restores it after. */
interface ThreadLocalElement<S> : CoroutineContext.Element {
    fun updateState(context: CoroutineContext): S
    fun restoreState(context: CoroutineContext, oldState: S)
}

/** The old states of several thread elements, restored in reverse order. */
internal class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    /**
     * values[k] is the old state to hand back to elements[k], and both arrays fill in step through
     * i.
     */
    private val values = arrayOfNulls<Any>(n)
    private val elements = arrayOfNulls<ThreadLocalElement<Any?>>(n)
    private var i = 0

    @Suppress("UNCHECKED_CAST")
    fun append(element: ThreadLocalElement<*>, value: Any?) {
        values[i] = value
        elements[i++] = element as ThreadLocalElement<Any?>
    }

    fun restore(context: CoroutineContext) {
        // Walks from the last appended element to the first, so states set later are undone first;
        // it visits all n slots, so exactly n appends must come before it.
        for (k in elements.indices.reversed()) elements[k]!!.restoreState(context, values[k])
    }
}

internal abstract class CoroutineCore<in T> : Continuation<T> {
    abstract fun makeCompletingOnce(proposedUpdate: Any?): Any?
}

internal open class CompletedWithError(@JvmField val cause: Throwable)

internal val COMPLETING_WAITING_CHILDREN = Symbol("COMPLETING_WAITING_CHILDREN")

/** States are stored unboxed here, so the state is the value. */
internal fun unboxState(state: Any?): Any? = state

/** Stands in for a Main dispatcher that could not be created; using it throws. */
class MissingMainDispatcher(private val cause: Throwable?, private val errorHint: String? = null) :
    MainCoroutineDispatcher() {
    override val immediate: MainCoroutineDispatcher get() = this

    /**
     * Even asking whether to dispatch throws, so the first use of this dispatcher fails with the
     * creation error attached.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = missing()

    override fun dispatch(context: CoroutineContext, block: Runnable): Nothing = missing()

    private fun missing(): Nothing {
        if (cause == null) missingMainDispatcher()
        // A given hint follows after ". ": hint "Add a dependency" gives "...failed to initialize.
        // Add a dependency".
        throw IllegalStateException("Module with the Main dispatcher had failed to initialize" + (errorHint?.let { ". $it" } ?: ""), cause)
    }
}

// AppDispatchers' dispatchers and scope, from kotlinx.

typealias Dispatcher = kotlinx.coroutines.CoroutineDispatcher
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

internal fun createDefault(): Dispatcher = kotlinx.coroutines.Dispatchers.Default

val MainDispatchers: Dispatcher get() = kotlinx.coroutines.Dispatchers.Main

object DispatcherHolder {
    val instance: DispatcherHolder get() = this

    fun createIoDispatcher(): Dispatcher = kotlinx.coroutines.Dispatchers.IO
}

object CommonScopes {
    /**
     * Created once, when CommonScopes is first used; MainScope runs on the Main dispatcher with a
     * supervisor job, so one failed child does not cancel the others.
     */
    val main: CoroutineScope = kotlinx.coroutines.MainScope()
}
