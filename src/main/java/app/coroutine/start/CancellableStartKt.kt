/*
 * Starts suspend lambdas as cancellable coroutines. Each variant builds the coroutine without
 * interception, wraps it with the context's interceptor, and resumes it with Unit through
 * resumeCancellableWith. Any throw during this start is passed to completion and then rethrown to
 * the caller.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.coroutine.start

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

internal fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>): Unit =
    try {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }

/**
 * Reports [exception] to [completion] and rethrows it.
 */
internal fun resumeWithException(completion: Continuation<*>, exception: Throwable) {
    completion.resumeWith(Result.failure(exception))
    // Rethrowing after resuming completion means the caller that started the coroutine also sees
    // the failure.
    throw exception
}

internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((Throwable) -> Unit)? = null
): Unit =
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(
            Result.success(Unit),
            onCancellation
        )
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }

/**
 * This variant starts an already-created continuation, and it sends failures to a separate
 * completion.
 */
internal fun Continuation<Unit>.startCoroutineUnintercepted(completion: Continuation<*>) {
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
}
