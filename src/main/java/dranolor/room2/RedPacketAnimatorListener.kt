/*
 * Ties the end of the progress animator held by MicRedPacketManager to a countdown reset, while
 * start, cancel and repeat events do nothing.
 */
package dranolor.room2

import android.animation.Animator
import android.animation.ValueAnimator

/**
 * Resets the red packet countdown when the progress animation ends at 100.
 */
internal class RedPacketAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        // The manager's animator is read, not the one passed in, and a null animator or a
        // non-Float value falls back to 0, so no reset follows.
        val progress = MicRedPacketManager.progressAnimator?.animatedValue as? Float ?: 0f
        if (progress == 100f) {
            MicRedPacketManager.resetCountDown()
        }
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
