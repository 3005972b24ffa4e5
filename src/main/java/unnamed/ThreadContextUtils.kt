/*
 * Sets and restores ThreadLocalElement state around a coroutine context. countThreadElements gives
 * 0, the single element, or a count. updateThreadContext turns that into NO_THREAD_ELEMENTS, that
 * element's old state, or a ThreadState holding the old state of every element. Pass that return
 * value to restoreThreadContext.
 */
@file:JvmName("ThreadContextUtils")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField

/**
 * Marker returned when the context holds no thread elements.
 */
@JvmField
val NO_THREAD_ELEMENTS: Symbol = Symbol("NO_THREAD_ELEMENTS")

/**
 * Fold trace: it starts at 0, and the first ThreadLocalElement replaces the 0 with the element
 * itself. The second finds no Int, treats the value as 1 and returns 2, the third returns 3, and
 * other elements leave the value unchanged.
 */
private val threadElementCounter: (Any?, CoroutineContext.Element) -> Any? = { countOrElement, element ->
    if (element is ThreadLocalElement<*>) {
        val n = countOrElement as? Int ?: 1
        if (n == 0) element else n + 1
    } else
        countOrElement
}

/**
 * Keeps the first ThreadLocalElement found and ignores the later ones.
 */
private val threadElementFinder: (ThreadLocalElement<*>?, CoroutineContext.Element) -> ThreadLocalElement<*>? = { previous, element ->
    if (previous != null)
        previous
    else
        element as? ThreadLocalElement<*>
}

/**
 * Records each element together with its updateState result, so ThreadState can restore each one
 * later.
 */
private val threadStateRestorer: (ThreadState, CoroutineContext.Element) -> ThreadState = { state, element ->
    if (element is ThreadLocalElement<*>)
        state.append(element, element.updateState(state.context))
    state
}

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        oldState.restore(context)
    } else {
        // restore through the first thread element found in the context
        @Suppress("UNCHECKED_CAST")
        val last = context.fold(null, threadElementFinder) as ThreadLocalElement<Any?>
        last.restoreState(context, oldState)
    }
}


fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    // Callers can pass an earlier countThreadElements result to skip the counting fold.
    return (countOrElement ?: countThreadElements(context)).let { result ->
        if (result == 0) NO_THREAD_ELEMENTS
        else if (result is Int) context.fold(
            ThreadState(
                context,
                result
            ), threadStateRestorer
        )
        else (result as ThreadLocalElement<*>).updateState(context)
    }
}


fun countThreadElements(context: CoroutineContext): Any =
    context.fold(0, threadElementCounter)!!
