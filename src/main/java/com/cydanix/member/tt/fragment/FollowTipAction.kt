/*
 * No-argument callback that applies follow value "1" to the held member, then logs a click.
 */
package com.cydanix.member.tt.fragment

import com.cydanix.core.common.data.member.Member
import app.track2.TrackerFacade

class FollowTipAction(private val fragment: TtMemberInfoFragment, private val member: Member?) :
    () -> Unit {

    override fun invoke() {
        fragment.mInfoViewModel?.applyFollow(
            member?.id,
            "1"
        )
        // Runs even when the view model is null.
        TrackerFacade.trackPersonalClick("personal_page", "follow", member?.id)
    }
}
