/*
 * Follows the given member through the fragment's view model with mode "1", then records a follow
 * click on the personal page.
 */
package com.cydanix.member.tt.fragment

import com.cydanix.core.common.data.member.Member
import app.track2.TrackerFacade

internal class FollowMemberAction(
    private val fragment: TtNoClickMemberInfoFragment,
    private val member: Member?,
) :
    () -> Unit {
    override fun invoke() {
        // If the fragment's view model is null, the follow is skipped, but the click is still
        // tracked.
        fragment.mInfoViewModel?.applyFollow(member?.id, "1")
        TrackerFacade.trackPersonalClick("personal_page", "follow", member?.id)
    }
}
