/*
 * Moves a view horizontally to each animation frame's value; the animator must produce Int values,
 * or the cast throws.
 */
package com.cydanix.feature.echo.echo_api.other

import android.animation.ValueAnimator
import android.view.View

import app.log4.Logger2

class AnimationUpdater(
    private val view: View
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        Logger2.d("mydata", "addUpdateListener")
        val curValue = animation.animatedValue as Int
        view.x = curValue.toFloat()
    }
}
