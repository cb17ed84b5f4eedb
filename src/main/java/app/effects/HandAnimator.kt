/*
 * Builds view animations and returns them as AnimatorSets. pulseHand and floatView only build the
 * set and never start it, so the caller must call start().
 */
package app.effects

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import app.garden.anim.ViewAnimations
import com.cydanix.dpToPx

object HandAnimator {
    
    /**
     * 弹跳动画效果
     */
    fun bounceView(view: View, downDistance: Float = 20.dpToPx().toFloat()): AnimatorSet {
        return ViewAnimations.playBounce(view, downDistance)
    }
    
    /**
     * 手部脉冲动画效果
     */
    fun pulseHand(hand: View, repeatCount: Int = 0): AnimatorSet {
        // The keyframes 1, 1.2, 1, 1.2, 1 give two pulses per 1000 ms cycle and end at normal
        // size. With the default repeatCount of 0 the cycle runs once.
        val scaleX = ObjectAnimator.ofFloat(
            hand, "scaleX", 1f, 1.2f, 1f, 1.2f, 1f
        ).apply {
            duration = 1000
            this.repeatCount = repeatCount
        }
        
        val scaleY = ObjectAnimator.ofFloat(
            hand, "scaleY", 1f, 1.2f, 1f, 1.2f, 1f
        ).apply {
            duration = 1000
            this.repeatCount = repeatCount
        }
        
        return AnimatorSet().apply {
            playTogether(scaleX, scaleY)
        }
    }
    
    /**
     * 飘动效果
     */
    fun floatView(view: View, downDistance: Float = 20.dpToPx().toFloat()): AnimatorSet {
        // Both ends come from the current translationY, so a view that is already offset floats
        // from where it is: down by downDistance pixels and back over 2000 ms.
        val startValue = view.translationY + 0f
        val endValue = view.translationY + downDistance
        
        val translationAnimator = ObjectAnimator.ofFloat(
            view, "translationY", startValue, endValue, startValue
        ).apply {
            duration = 2000
        }
        
        return AnimatorSet().apply {
            playTogether(translationAnimator)
        }
    }
}
