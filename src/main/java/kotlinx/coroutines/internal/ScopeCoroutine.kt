/*
 * A coroutine that runs a scoped block for a caller and hands its final state back to the caller's
 * unintercepted continuation. It marks itself as scoped. For stack traces it exposes the caller's
 * frame and adds no frame of its own. When it completes, it resumes the caller through the
 * dispatcher, while afterResume resumes the caller directly.
 */
package kotlinx.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.recoverResult

internal open class ScopeCoroutine<in T>(
    context: CoroutineContext,
    @JvmField val uCont: Continuation<T> // unintercepted continuation
) : AbstractCoroutine<T>(context, true, true), CoroutineStackFrame {

    final override val callerFrame: CoroutineStackFrame? get() = uCont as? CoroutineStackFrame

    final override fun getStackTraceElement(): StackTraceElement? = null

    final override val isScopedCoroutine: Boolean get() = true

    /**
     * This is null when no parent handle has been set.
     */
    internal val parent: Job? get() = parentHandle?.parent

    override fun afterCompletion(state: Any?) {
        // Resumes through the dispatcher in a cancellable way
        uCont.intercepted().resumeCancellableWith(recoverResult(state, uCont))
    }

    override fun afterResume(state: Any?) {
        // Resumes directly, already in the right context
        uCont.resumeWith(recoverResult(state, uCont))
    }
}
