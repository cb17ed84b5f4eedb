package com.cydanix.msg.msg_api.conversation

import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

/**
 * Creates an endless full turn around the view's center, one turn per 500 ms.
 */
internal object RotateAnimationFactory : Function0<RotateAnimation> {
    override fun invoke(): RotateAnimation {
        // Pivot 0.5f relative to self means the view's centre; 0 to 360 degrees is one full turn.
        return RotateAnimation(
            0f, 360f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 500
            repeatCount = RotateAnimation.INFINITE
            // Linear keeps the speed even, so the turns join without a visible pause between
            // repeats.
            interpolator = LinearInterpolator()
        }
    }
}
