/*
 * Click handler for the login guide's last step: it reports a "later" interaction to analytics and
 * then posts a tab-switch event on the event bus.
 */
package com.daltavia.business.moment.ui.dialog

import android.view.View
import app.analytics.EventTracker
import app.base2.EventBus
import app.event.TabPairBean
import com.daltavia.core.common.listeners.NoDoubleClickListener

class LoginGuideStepFourClickListener : NoDoubleClickListener() {
  override fun onNoDoubleClick(view: View?) {
    EventTracker.reportLoginRegisterClick("interact_status", "later")
    EventBus.post(TabPairBean("tab_cydanix"))
  }
}
