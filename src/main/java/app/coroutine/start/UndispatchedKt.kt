@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.start

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Executes this suspending block with [receiver] immediately in the current thread
 * until its first suspension point, with the thread context of [completion] installed.
 */
internal fun <R, T> (suspend R.() -> T).startUndispatchedWithReceiver(
    receiver: R,
    completion: Continuation<T>
) {
    val probed = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // Completion's thread context is installed only for the synchronous run up to the first
        // suspension. The finally block restores it even if the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, probed)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous throw completes the coroutine with that failure. The early return keeps it
        // from also being resumed with a result.
        probed.resumeWith(Result.failure(e))
        return
    }
    // After a suspension the block resumes probed itself. Resuming here too would complete it
    // twice.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        probed.resumeWith(Result.success(result as T))
    }
}

/**
 * Executes this suspending block immediately in the current thread
 * until its first suspension point, with the thread context of [completion] installed.
 */
internal fun <T> (suspend () -> T).startUndispatched(
    completion: Continuation<T>
) {
    val probed = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(probed)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        probed.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        probed.resumeWith(Result.success(result as T))
    }
}

/**
 * Runs [block] undispatched with this coroutine as its continuation and returns its result,
 * or [COROUTINE_SUSPENDED] if it suspended or the coroutine still waits for its children.
 */
internal fun <T, R> ScopeCoroutine<T>.runUndispatchedWithReceiver(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // A throw becomes a failed state, so it goes through makeCompletingOnce like a normal
        // result.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // Children are still running, so the caller sees a suspension. The coroutine completes once
    // they finish.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}

/**
 * Like [runUndispatchedWithReceiver], but a [TimeoutCancellationException] of this very coroutine
 * is not rethrown: the block's own result is returned instead, or its own exception is thrown.
 */
internal fun <T, R> ScopeCoroutine<T>.runUndispatched(receiver: R, block: suspend R.() -> T): Any? {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }

    // result === COROUTINE_SUSPENDED means the block has suspended

    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }

    val state = makeCompletingOnce(result)

    // If this coroutine's own timeout fired, the block's outcome wins. A block that returned 5
    // gets 5, not the timeout exception. A timeout from another coroutine is rethrown like any
    // other failure.
    return when {
        // still waiting for children to complete
        state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED

        // timeout of this coroutine itself: keep the block's own outcome
        state is CompletedExceptionally && (state.cause as? TimeoutCancellationException)?.coroutine === this ->
            if (result is CompletedExceptionally) throw result.cause else result

        // any other failure is rethrown
        state is CompletedExceptionally -> throw state.cause

        else -> state.unboxState()
    }
}
