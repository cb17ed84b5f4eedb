/*
 * Click handler for the login guide's second step: it reports a "gift" interaction to analytics
 * and moves the fragment to step three with no delay.
 */
package com.daltavia.business.moment.ui.dialog

import android.view.View
import app.analytics.EventTracker
import com.daltavia.core.common.listeners.NoDoubleClickListener

class LoginGuideStepTwoClickListener(val fragment: LoginGuideStepPageFragment) : NoDoubleClickListener() {
  override fun onNoDoubleClick(view: View?) {
    EventTracker.reportLoginRegisterClick("interact_status", "gift")
    fragment.setStep(LoginGuideStepPageFragment.Step.THREE)
  }
}
