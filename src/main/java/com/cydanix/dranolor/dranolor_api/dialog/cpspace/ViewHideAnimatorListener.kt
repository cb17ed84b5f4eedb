/*
 * Sets the given stroke text view to GONE when the animator it listens to ends; start, cancel and
 * repeat are ignored, and a null view is skipped.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace

import android.animation.Animator
import android.view.View
import com.daltavia.core.uikit.view.UikitStrokeTextView

class ViewHideAnimatorListener(private val view: UikitStrokeTextView?) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        view?.visibility = View.GONE
    }
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
