/*
 * Reports the invite click for tracking first, then routes to the close-friend invite page, with
 * 500 given to NoDoubleClickListener.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.view.View
import app.analytics.EventTracker
import app.router.Router2
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * 邀请点击监听器
 */
class PublicStickersInviteListener : NoDoubleClickListener(500) {

    override fun onNoDoubleClick(v: View?) {
        EventTracker.reportAppClick("note","invite")
        Router2.build3("/moment/close_friend/invite")
            .navigate()
    }
}
