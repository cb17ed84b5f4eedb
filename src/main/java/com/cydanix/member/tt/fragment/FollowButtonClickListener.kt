/*
 * When a click gets past the double-click guard, picks an action from the member's follow_type.
 * For types 0, 1 and 2 it passes that action to the fragment's showHasBlackFollowDialogTip. For
 * type 3 it asks the user to confirm in a text hint dialog instead.
 */
package com.cydanix.member.tt.fragment

import android.view.View
import app.live.cpgift.NavManager
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.uikit.component.HintDialogFactory

internal class FollowButtonClickListener(
    private val member: Member?,
    private val fragment: TtNoClickMemberInfoFragment,
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        // A null member, or a follow_type outside 0 to 3, matches no branch, so the click does
        // nothing.
        when (member?.follow_type) {
            0 -> {
                fragment.showHasBlackFollowDialogTip(FollowMemberAction(fragment, member))
            }

            1 -> {
                fragment.showHasBlackFollowDialogTip(UnfollowMemberAction(fragment))
            }

            // Types 0 and 2 both follow the member; type 1 unfollows without any confirmation.
            2 -> {
                fragment.showHasBlackFollowDialogTip(FollowMemberAndTrackAction(fragment, member))
            }

            3 -> {
                //取关
                val dialog = HintDialogFactory.createTextHintDialog {
                    title("确定取消关注吗？")
                    subtitle("取关后将解除密友、亲密度清零哦，确定取消关注吗？")
                    positiveButton("继续关注", EmptyDialogAction)
                    negativeButton("不关注", UnfollowFromDialogAction(fragment))
                }
                NavManager.showDialogWithDefaults(dialog)
            }
        }
    }
}
