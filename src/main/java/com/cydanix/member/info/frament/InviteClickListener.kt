/*
 * On click, opens the close-friend invite route, then records an invite click on personal_page.
 */
package com.cydanix.member.info.frament

import android.view.View
import router.Router
import app.track2.TrackerFacade as ClickTracker

object InviteClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        Router.build("/moment/close_friend/invite").navigate()
        ClickTracker.trackClick(
            "personal_page",
            "invite"
        )
    }
}
