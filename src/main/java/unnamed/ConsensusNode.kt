/*
 * Settles the node's outcome once, by compare-and-set on _consensus. The first stored value wins,
 * and every later decide call reuses it. decide asks the subclass's failure() for a proposal only
 * while the node is undecided. It then always reports the settled value to onDecide.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
internal abstract class ConsensusNode<T> : LockFreeLinkedNode() {
    public override val node: ConsensusNode<*>
        get() = this

    open fun sequenceNumber(): Long = 0L

    @Volatile
    private var _consensus: Any? = LockFreeSymbols.noDecision

    internal companion object {
        private val consensusUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ConsensusNode::class.java, Any::class.java, "_consensus")
    }

    abstract fun failure(affected: T): Any?

    abstract fun onDecide(affected: T, failure: Any?)

    // Reuses a decision already made, otherwise tries to settle on the result of failure()
    @Suppress("UNCHECKED_CAST")
    final override fun decide(affected: Any?): Any? {
        var decision = _consensus
        if (decision === LockFreeSymbols.noDecision) {
            decision = tryDecide(failure(affected as T))
        }
        onDecide(affected as T, decision)
        return decision
    }

    // Only the first proposal is stored; later callers get the stored value
    fun tryDecide(decision: Any?): Any? {
        val current = _consensus
        return when {
            current !== LockFreeSymbols.noDecision -> current
            // A failed compare-and-set means another thread stored its value first, so the else
            // branch rereads and returns that value.
            consensusUpdater.compareAndSet(this, LockFreeSymbols.noDecision, decision) -> decision
            else -> _consensus
        }
    }
}
