/*
 * Stands for a closed channel as a list node that also acts as a send operation. Send and receive
 * results return this same object, resume attempts report RESUMED, and the completion hooks do
 * nothing.
 */
package unnamed

import kotlin.jvm.JvmField

class ClosedChannel<E>(
    @JvmField val closeCause: Throwable?
) : LockFreeNode(), SendOp<E> {
    override fun sendResult(): ClosedChannel<E> = this
    override fun receiveResult(): ClosedChannel<E> = this

    override fun completeReceive() {
    }


    override fun completeSend(value: E) {
    }

    override fun tryResumeSend(value: E, otherOp: LinkedListNode.PrepareOp?): Symbol = ChannelResults.RESUMED

    override fun onClosed(closed: ClosedChannel<*>) {
    }

    override fun tryResumeReceive(otherOp: LinkedListNode.PrepareOp?): Symbol = ChannelResults.RESUMED

    /**
     * When closeCause is null, each access creates a new default exception:
     * MissingElementException for send and InvalidStateException for receive.
     */
    val sendException: Throwable get() = closeCause ?: MissingElementException("Channel was closed")

    val receiveException: Throwable get() = closeCause ?: InvalidStateException("Channel was closed")

    override fun toString(): String = "Closed@${hexAddress(this)}[$closeCause]"
}
