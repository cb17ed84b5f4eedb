/*
 * Grows the view to 1.4 times its size on both axes over 500 ms; the scale stays at 1.4 until
 * HideBubbleAction or bindSingers resets it.
 */
package com.fennevik.ktv.view

import android.animation.ObjectAnimator
import android.view.View

/**
 * 点击后的缩放动画动作。
 */
internal class ScaleBumpAction(private val view: View) : () -> Unit {
        override fun invoke() {
            val scaleUp = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.4f)
            val scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.4f)
            scaleUp.duration = 500L
            scaleUpY.duration = 500L
            scaleUp.start()
            scaleUpY.start()
        }
}
