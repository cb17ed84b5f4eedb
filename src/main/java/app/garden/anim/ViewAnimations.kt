/*
 * Builds view animations: a downward bounce and a double pulse in scale. Neither method starts its
 * AnimatorSet, so the caller must call start().
 */
package app.garden.anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.cydanix.dpToPx

object ViewAnimations {

    fun playBounce(view: View, downDistance: Float = 20.dpToPx().toFloat()): AnimatorSet {
        // Moves down by downDistance (20 dp converted to pixels by default) and back up over 2000
        // ms.
        val bounceAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f, downDistance, 0f)
        bounceAnimator.duration = 2000
        return AnimatorSet().apply {
            playTogether(bounceAnimator)
        }
    }

    fun playPulseScale(button: View, scaleBig: Float = 1.2f): AnimatorSet {
        // The keyframes go up to scaleBig and back twice, giving two pulses in 1000 ms; X and Y
        // run together, so the view scales evenly.
        val scaleX = ObjectAnimator.ofFloat(button, "scaleX", 1f, scaleBig, 1f, scaleBig, 1f)
        scaleX.duration = 1000
        val scaleY = ObjectAnimator.ofFloat(button, "scaleY", 1f, scaleBig, 1f, scaleBig, 1f)
        scaleY.duration = 1000
        return AnimatorSet().apply {
            playTogether(scaleX, scaleY)
        }
    }
}
