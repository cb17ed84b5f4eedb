/*
 * Timer task whose run, on the Timer's thread, posts one TypewriterStep through
 * MainDispatcher.postDelayed per tick. The index and timer Refs are shared across ticks, so
 * progress carries over.
 */
package com.daltavia.business.moment.ui.dialog

import kotlin.jvm.internal.Ref
import app.scheduling.MainDispatcher

/**
 * Extracted from LoginGuideStepPageFragment
 */
internal class TypewriterTask(
    private val index: Ref.IntRef,
    private val fullText: String,
    private val fragment: LoginGuideStepPageFragment,
    private val timer: Ref.ObjectRef<java.util.Timer?>
) : java.util.TimerTask() {
    override fun run() {
        MainDispatcher.postDelayed(r = Runnable { TypewriterStep(index, fullText, fragment, timer).invoke() })
    }
}
