package unnamed

import kotlin.jvm.JvmField

// Marker values shared by the lock-free nodes
internal object LockFreeSymbols {
    /**
     * Markers are compared by identity, so each must stay one shared instance.
     */
    @JvmField
    val noDecision: Any = Symbol("NO_DECISION")

    @JvmField
    val retryAtomic: Any = Symbol("RETRY_ATOMIC")
}
