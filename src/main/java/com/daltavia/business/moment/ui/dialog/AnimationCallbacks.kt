/*
 * Adapts two plain callbacks to Android's AnimationListener: onStart runs when an animation
 * starts, onEnd when it ends, and repeats are ignored.
 */
package com.daltavia.business.moment.ui.dialog

import android.view.animation.Animation

/**
 * Extracted from LoginGuideStepPageFragment
 */
internal class AnimationCallbacks(
    private val onStart: () -> Unit,
    private val onEnd: () -> Unit
) : android.view.animation.Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
        // Not used
    }

    override fun onAnimationEnd(animation: Animation?) {
        onEnd()
    }

    override fun onAnimationStart(animation: Animation?) {
        onStart()
    }
}
