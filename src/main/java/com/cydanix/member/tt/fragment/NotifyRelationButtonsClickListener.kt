/*
 * Click listener that picks an action by the member's follow_type and hands it to the fragment's
 * showHasBlackFollowDialogTip, or, for type 3, shows an unfollow hint dialog.
 */
package com.cydanix.member.tt.fragment

import android.view.View
import app.live.cpgift.NavManager
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.uikit.component.hintDialog

class NotifyRelationButtonsClickListener(private val member: Member?, private val fragment: TtMemberInfoFragment) : NoDoubleClickListener() {

    override fun onNoDoubleClick(v: View?) {
        // A null member or follow_type, or any value outside 0 to 3, matches no branch, so the
        // click does nothing.
        when (member?.follow_type) {
            0 -> {
                fragment.showHasBlackFollowDialogTip(FollowTipAction(fragment, member))
            }
            1 -> {
                fragment.showHasBlackFollowDialogTip(UnfollowTipAction(fragment))
            }
            2 -> {
                fragment.showHasBlackFollowDialogTip(FollowTrackedTipAction(fragment, member))
            }
            3 -> {
                hintDialog { UnfollowHintDialog(fragment).invoke(this) }
                    .let { NavManager.showDialog(it) }
            }
        }
    }
}
