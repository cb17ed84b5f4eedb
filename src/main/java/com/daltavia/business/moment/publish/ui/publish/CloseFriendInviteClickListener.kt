/*
 * Handles a tap on the close friend invite entry by logging a note/invite click and then routing
 * to the invite page; NoDoubleClickListener(500) filters repeat taps.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.view.View
import app.analytics.EventTracker
import router.Router
import com.daltavia.core.common.listeners.NoDoubleClickListener

class CloseFriendInviteClickListener : NoDoubleClickListener(500) {
    override fun onNoDoubleClick(view: View) {
        EventTracker.reportAppClick("note", "invite")
        Router.build("/moment/close_friend/invite").navigate()
    }
}
