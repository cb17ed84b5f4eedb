/*
 * Has the same body as FollowMemberAction: it follows with mode "1" through the fragment's view
 * model and tracks a personal-page follow click.
 */
package com.cydanix.member.tt.fragment

import com.cydanix.core.common.data.member.Member
import app.track2.TrackerFacade

internal class FollowMemberAndTrackAction(
    private val fragment: TtNoClickMemberInfoFragment,
    private val member: Member?,
) :
    () -> Unit {
    override fun invoke() {
        fragment.mInfoViewModel?.applyFollow(member?.id, "1")
        TrackerFacade.trackPersonalClick("personal_page", "follow", member?.id)
    }
}
