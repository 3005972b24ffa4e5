/*
 * Channel that keeps at most one buffered value, guarded by a ReentrantLock. Sends never wait,
 * because isFull is always false. A send either hands its element to a waiting receiver or stores
 * it, replacing any older value. A replaced value, and the value dropped on close, goes to
 * onUndeliveredElement when that handler is set.
 */
package unnamed

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

@Suppress("UNCHECKED_CAST")
internal open class LockedChannel<E>(onUndeliveredElement: ((E) -> Unit)?) :
    AbstractChannel<E>(onUndeliveredElement) {

    protected val lock = ReentrantLock()
    /**
     * EMPTY marks the slot as empty; any other object is the buffered element.
     */
    private var value: Any? = EMPTY

    final override fun isDelegated(): Boolean = false

    final override fun isFull(): Boolean = false

    final override fun isEmpty(): Boolean = value === EMPTY

    final override fun isClosedForReceive(): Boolean = false

    /**
     * Taking the lock keeps a newly queued receiver from racing with sendLocked's scan of waiting
     * receivers.
     */
    override fun enqueueReceive(receive: ReceiveOp<E>): Boolean = lock.withLock {
        super.enqueueReceive(receive)
    }

    override fun onClosedInternal(wasClosed: Boolean) {
        // Drop the held value before the channel closes
        var deliverException: UndeliveredElementException? = null
        lock.withLock {
            deliverException = replaceValue(EMPTY)
        }
        // The slot is emptied before the base close runs, and the handler's exception is thrown
        // only after closing has finished.
        super.onClosedInternal(wasClosed)
        deliverException?.let { throw it }
    }

    /**
     * Returns the buffered value and empties the slot; with no value it falls back to
     * pollInternal, and POLL_FAILED when that gives null.
     */
    override fun pollLocked(): Any? = lock.withLock {
        val value: Any? = value
        if (value !== EMPTY) {
            this.value = EMPTY
            return@withLock value
        }
        pollInternal() ?: POLL_FAILED
    }

    /**
     * The handler's exception is returned rather than thrown, so callers choose when to throw it;
     * every caller holds the lock.
     */
    private fun replaceValue(value: Any?): UndeliveredElementException? {
        val old = this.value
        var deliverException: UndeliveredElementException? = null
        if (old !== EMPTY) {
            onUndeliveredElement?.let {
                deliverException = callUndeliveredElementCatchingException(it, old as E)
            }
        }
        this.value = value
        return deliverException
    }

    override fun sendLocked(element: E): Any {
        var receive: ReceiveOrClosed<E>? = null
        lock.withLock {
            // A non-null result from pollInternal ends the send with that result.
            pollInternal()?.let { return it }
            if (value === EMPTY) {
                while (true) {
                    // Waiting receivers are checked only while the slot is empty; a closed marker
                    // ends the send, and a receiver whose resume attempt fails is skipped.
                    val r = takeFirstReceiveOrPeekClosed() ?: break
                    if (r is ClosedChannel<*>) return r
                    if (r.tryResumeReceive(element, null) != null) {
                        receive = r
                        break
                    }
                }
            }
            // With no receiver found, the element is stored and any previous value is passed to
            // the undelivered handler.
            if (receive === null) {
                val deliverException = replaceValue(element)
                if (deliverException != null) throw deliverException
                return OFFERED
            }
        }
        // Runs after the lock is released, so the receiver resumes outside the lock.
        receive!!.completeResumeReceive(element)
        return receive!!.offerResult
    }

    // ------ debug ------

    override fun toDebugString(): String = "(value=$value)"
}
