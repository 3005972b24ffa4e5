@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

// Runs the block right away in the caller's thread, with the completion's context installed while it runs
@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend R.() -> T).startCoroutine(receiver: R, completion: Continuation<T>) {
    // probeCoroutineCreated may wrap the completion for debug probes, so every result and failure
    // below goes through the returned continuation.
    val continuation = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            // The finally restores the previous thread context even when the block throws, before
            // the failure is delivered.
            this.startCoroutineUninterceptedOrReturn(receiver, continuation)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous throw is delivered as a failure, and returning skips the success path.
        continuation.resumeWith(Result.failure(e))
        return
    }
    // On suspension the block resumes the continuation itself later, so resuming here too would
    // complete it twice.
    if (value !== COROUTINE_SUSPENDED) {
        continuation.resumeWith(Result.success(value as T))
    }
}

// Runs the block directly and completes this coroutine with its result unless the block suspended
internal fun <T, R> CoroutineCore<T>.startUndispatched(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        // A synchronous throw becomes CompletedWithError, so it takes the same completion path as
        // a normal result.
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedWithError(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // Children are still running, so the caller sees this the same way as a suspension.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedWithError) throw state.cause
    return unboxState(state)
}
