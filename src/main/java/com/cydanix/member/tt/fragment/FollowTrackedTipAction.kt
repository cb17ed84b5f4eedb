/*
 * Same steps as FollowTipAction: applies follow value "1" to the held member, then logs a personal
 * page click.
 */
package com.cydanix.member.tt.fragment

import com.cydanix.core.common.data.member.Member
import app.track2.TrackerFacade

class FollowTrackedTipAction(private val fragment: TtMemberInfoFragment, private val member: Member?) :
    () -> Unit {

    override fun invoke() {
        // With a null member, null ids are passed to both calls.
        fragment.mInfoViewModel?.applyFollow(
            member?.id,
            "1"
        )
        TrackerFacade.trackPersonalClick("personal_page", "follow", member?.id)
    }
}
