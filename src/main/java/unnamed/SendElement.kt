/*
 * Queued send that holds its element and the suspended sender's continuation.
 */
package unnamed

import kotlin.coroutines.resumeWithException

internal open class SendElement<E>(
    override val pollResult: E,
    @JvmField val continuation: CancellableContinuation<Unit>
) : LinkedListNode() {

    /**
     * Returns null when the continuation can no longer be resumed; otherwise it returns a token,
     * and completeResumeSend must then finish the resume.
     */
    override fun tryResumeSend(otherOp: AtomicOp.PrepareOp?): Symbol? {
        if (continuation.tryResume(Unit, null) == null) return null
        return SuspendedMarker.symbol
    }

    override fun toString(): String = "${classSimpleName(this)}@${hexAddress(this)}($pollResult)"

    override fun completeResumeSend() = continuation.completeResume(SuspendedMarker.symbol)

    /**
     * A closed channel resumes the sender with the channel's send exception.
     */
    override fun resumeWithClosed(closed: ClosedChannel<*>) = continuation.resumeWithException(closed.sendException)
}
