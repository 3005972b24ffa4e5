package unnamed

internal val removedTask = Symbol("REMOVED_TASK")
internal val closedEmpty = Symbol("CLOSED_EMPTY")

// Largest delay in milliseconds that still fits in a Long once converted to nanoseconds
private const val MAX_DELAY_NS = Long.MAX_VALUE / 1_000_000

/**
 * For example, 5 ms gives 5,000,000 ns, and zero or a negative delay gives 0.
 */
internal fun delayToNanos(timeMillis: Long): Long = when {
    timeMillis <= 0L -> 0L
    timeMillis >= MAX_DELAY_NS -> Long.MAX_VALUE
    else -> timeMillis * 1_000_000L
}
