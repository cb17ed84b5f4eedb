/*
 * Bridges the end of the gift panel's scale-in animation to the next stage: when the animation
 * finishes, it schedules the package animation one second later, passing on the switch flag and
 * the gift.
 */
package com.daltavia.business.moment.ui.dialog

import android.view.animation.Animation
import app.scheduling.MainDispatcher
import com.daltavia.business.moment.bean.RegisterGiftBean

class AnimationEndListener(
    private val fragment: LoginGuideStepPageFragment,
    private val switchOn: Boolean,
    private val gift: RegisterGiftBean?,
) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        // 1秒后开始赠送动画
        MainDispatcher.postDelayed(1000, PackageAnimationAction(fragment, switchOn, gift))
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
