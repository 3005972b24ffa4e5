/*
 * Minimal node, marker and op types for the package's channel code, plus helpers that run an
 * undelivered-element handler without letting its exception escape. AbstractChannel keeps waiting
 * receivers in a plain queue with no locking of its own and hands them out oldest first. Its poll
 * finds nothing because senders are never queued here. Each marker is a Symbol object that stands
 * for one outcome.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.handleCoroutineException

// The channel internals that the package's channel files call (kotlinx 1.7 no longer has them, or
// keeps them internal).

/** A list node; it can be removed once. */
open class LockFreeNode {
    private val removed = AtomicBoolean(false)

    /**
     * Only the first call flips the flag and returns true; every later call, from any thread,
     * returns false.
     */
    open fun removeNode(): Boolean = removed.compareAndSet(false, true)
}

open class AtomicOp : LockFreeNode() {
    open fun canRemove(): Boolean = true

    class PrepareOp
}

/** A waiting sender and the element it offers. */
abstract class LinkedListNode : LockFreeNode() {
    abstract val pollResult: Any?
    abstract fun tryResumeSend(otherOp: AtomicOp.PrepareOp?): Symbol?
    abstract fun completeResumeSend()
    abstract fun resumeWithClosed(closed: ClosedChannel<*>)
    open fun callUndeliveredHandler() {}

    class PrepareOp
}

abstract class LockFreeLinkedNode {
    abstract val node: Any
    abstract fun decide(affected: Any?): Any?
}

interface SendOp<E> {
    fun sendResult(): Any?
    fun receiveResult(): Any?
    fun completeReceive()
    fun completeSend(value: E)
    fun tryResumeSend(value: E, otherOp: LinkedListNode.PrepareOp?): Symbol?
    fun onClosed(closed: ClosedChannel<*>)
    fun tryResumeReceive(otherOp: LinkedListNode.PrepareOp?): Symbol?
}

/** A waiting receiver. */
interface ReceiveOrClosed<in E> {
    val offerResult: Any
    fun tryResumeReceive(value: E, otherOp: LinkedListNode.PrepareOp?): Symbol?
    fun completeResumeReceive(value: E)
}

interface ReceiveOp<in E> : ReceiveOrClosed<E>

object ChannelResults {
    @JvmField
    val RESUMED = Symbol("RESUMED")
}

object SuspendedMarker {
    @JvmField
    val symbol = Symbol("SUSPENDED")
}

internal val EMPTY = Symbol("EMPTY")
internal val POLL_FAILED = Symbol("POLL_FAILED")
internal val OFFERED = Symbol("OFFERED")

/**
 * Hex of the identity hash code, so two distinct objects with equal contents usually print
 * differently.
 */
internal fun hexAddress(obj: Any): String = Integer.toHexString(System.identityHashCode(obj))

internal fun classSimpleName(obj: Any): String = obj::class.java.simpleName

class UndeliveredElementException(message: String, cause: Throwable) : RuntimeException(message, cause)

/**
 * Returns null when the handler returns normally; any Throwable it throws comes back wrapped, with
 * the element in the message.
 */
internal fun <E> callUndeliveredElementCatchingException(onUndelivered: (E) -> Unit, element: E): UndeliveredElementException? =
    try {
        onUndelivered(element)
        null
    } catch (e: Throwable) {
        UndeliveredElementException("Exception in undelivered element handler for $element", e)
    }

internal fun <E> callUndeliveredElement(onUndelivered: (E) -> Unit, element: E, context: CoroutineContext) {
    // The wrapped exception goes to the context's exception handling instead of being thrown to
    // the caller.
    callUndeliveredElementCatchingException(onUndelivered, element)?.let { handleCoroutineException(context, it) }
}

/** Base of the lock-based channels: keeps the receivers that wait for an element. */
internal abstract class AbstractChannel<E>(@JvmField val onUndeliveredElement: ((E) -> Unit)?) {
    /**
     * Kotlin's ArrayDeque, which has no locking of its own, so calls from several threads at once
     * need outside locking.
     */
    private val receivers = ArrayDeque<ReceiveOp<E>>()

    abstract fun isDelegated(): Boolean
    abstract fun isFull(): Boolean
    abstract fun isEmpty(): Boolean
    abstract fun isClosedForReceive(): Boolean
    abstract fun pollLocked(): Any?
    abstract fun sendLocked(element: E): Any

    /**
     * Always returns true, since adding to the deque never refuses.
     */
    open fun enqueueReceive(receive: ReceiveOp<E>): Boolean = receivers.add(receive)

    open fun onClosedInternal(wasClosed: Boolean) {}

    /** Senders queue nothing here, so there is nothing to take. */
    open fun pollInternal(): Any? = null

    /**
     * Returns the oldest queued receiver, or null when none is queued; it never yields a closed
     * marker.
     */
    fun takeFirstReceiveOrPeekClosed(): ReceiveOrClosed<E>? = receivers.removeFirstOrNull()

    open fun toDebugString(): String = ""
}
