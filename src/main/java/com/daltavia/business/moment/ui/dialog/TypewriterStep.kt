/*
 * Advances a typewriter effect by one character per call. It bumps the shared index, clamped to
 * the text length, and shows that prefix in tagText. Once the whole text is shown, it cancels and
 * clears the shared timer.
 */
package com.daltavia.business.moment.ui.dialog

import kotlin.jvm.internal.Ref

/**
 * Extracted from the lambda posted by TypewriterTask
 */
internal class TypewriterStep(
    private val index: Ref.IntRef,
    private val fullText: String,
    private val fragment: LoginGuideStepPageFragment,
    private val timer: Ref.ObjectRef<java.util.Timer?>
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        index.element += 1
        if (index.element >= fullText.length) {
            index.element = fullText.length
        }
        fragment.mBinding?.tagText?.text = fullText.subSequence(0, index.element)
        if (index.element == fullText.length) {
            timer.element?.cancel()
            timer.element = null
        }
    }
}
