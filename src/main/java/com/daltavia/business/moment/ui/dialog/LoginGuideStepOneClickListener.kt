/*
 * Click handler for the login guide's first step. It reports the click and plays a fly animation
 * when the binding has both target views. It then disables the button row and moves the fragment
 * to step two after a short delay.
 */
package com.daltavia.business.moment.ui.dialog

import android.view.View
import app.analytics.EventTracker
import app.scheduling.MainDispatcher
import com.daltavia.business.moment.utils.LikeAnimationUtils
import com.daltavia.core.common.listeners.NoDoubleClickListener

class LoginGuideStepOneClickListener(val fragment: LoginGuideStepPageFragment) : NoDoubleClickListener() {
  override fun onNoDoubleClick(view: View?) {
    EventTracker.reportLoginRegisterClick("interact_status", "yoroshiku")
    fragment.mBinding?.let {
      if (it.backgroundImage != null && it.avatarIcon != null) {
        LikeAnimationUtils.startFlyAnimation(
          it.tipsLayout,
          it.backgroundImage,
          it.avatarIcon
        )
      }
    }
    // An empty listener replaces the row's handler, so taps on the row do nothing while the
    // delayed step change is pending.
    fragment.mBinding?.buttonRow?.setOnClickListener {
      // 点击屏蔽
    }
    // The step change is posted with a delay instead of run at once, so it happens after this
    // click handler returns and while the animation is running.
    MainDispatcher.postDelayed(300) {
      fragment.setStep(LoginGuideStepPageFragment.Step.TWO)
    }
  }
}
