/*
 * Hides the tvLocationRequest view when the animation it listens to ends; the start, repeat and
 * cancel callbacks do nothing.
 */
package com.daltavia.business.moment.ui.fragment

import android.animation.Animator
import com.cydanix.hide
import com.daltavia.business.moment.databinding.FragmentRecommendBinding

/**
 * 动画结束后隐藏位置请求提示
 */
class LocationRequestAnimatorListener(private val binding: FragmentRecommendBinding) :
        Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        binding.tvLocationRequest.hide()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
