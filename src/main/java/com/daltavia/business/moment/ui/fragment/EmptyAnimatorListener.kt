/*
 * Implements every Animator.AnimatorListener callback as a no-op, so callers can pass a listener
 * without writing four empty methods themselves.
 */
package com.daltavia.business.moment.ui.fragment

import android.animation.Animator

/**
 * 空实现，避免写个空方法
 */
class EmptyAnimatorListener: Animator.AnimatorListener{
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
