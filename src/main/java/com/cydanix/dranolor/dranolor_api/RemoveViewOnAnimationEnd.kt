/*
 * An animator listener that, when an animation ends, hides the given stroke text view and detaches
 * it from the fragment's root layout; start, cancel and repeat events do nothing.
 */
package com.cydanix.dranolor.dranolor_api

import android.animation.Animator
import android.view.View
import com.daltavia.core.uikit.view.UikitStrokeTextView

class RemoveViewOnAnimationEnd(
    private val view: UikitStrokeTextView?,
    private val fragment: PublicLiveFragment
) : Animator.AnimatorListener  {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        view?.visibility = View.GONE
        fragment.mBinding?.root?.removeView(view)
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
