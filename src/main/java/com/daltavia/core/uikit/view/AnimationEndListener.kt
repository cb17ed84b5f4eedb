/*
 * Forwards the finish of a countdown animation to a progress callback as (1, true) and hides the
 * countdown view, unless that run was cancelled first.
 */
package com.daltavia.core.uikit.view

import android.animation.Animator
import android.view.View

class AnimationEndListener(private val action: (progress: Float, isEnd: Boolean) -> Unit, private val view: UikitCountDownTextView) : Animator.AnimatorListener {

    private var cancelled = false

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Android sends an end event after a cancel, so this flag keeps a stopped countdown from
        // reporting completion or hiding the view.
        if (cancelled) return
        action.invoke(1F, true)
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }
}
