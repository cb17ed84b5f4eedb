/*
 * Click handler for the relation button on a member's page, which picks a follow or unfollow
 * action from member's follow_type. Cases 0, 1 and 2 run their action only inside the fragment's
 * showHasBlackFollowDialogTip callback. Case 3 first asks in a hint dialog shown through
 * NavManager. NoDoubleClickListener supplies onNoDoubleClick as the entry point.
 */
package com.cydanix.member.info.frament

import android.view.View
import app.live.cpgift.NavManager
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.uikit.component.HintDialogFactory
import app.track2.TrackerFacade

internal class RelationButtonClickListener(val member: Member?, val fragment: MemberInfoFragment) : NoDoubleClickListener() {
    // applyFollow: "1" follows, "2" unfollows
    override fun onNoDoubleClick(v: View?) {
        // Any other follow_type, or a null member, matches no branch, and the click does nothing.
        when (member?.follow_type) {
            0 -> {
                fragment.showHasBlackFollowDialogTip {
                    fragment.mInfoViewModel?.applyFollow(member?.id, "1")
                    TrackerFacade.trackPersonalClick("personal_page", "follow", member?.id)
                }
            }
            // Unfollow here takes the id from the fragment's mTargetMember, not from member, and
            // records no tracking event.
            1 -> {
                fragment.showHasBlackFollowDialogTip {
                    fragment.mInfoViewModel?.applyFollow(fragment.mTargetMember?.id, "2")
                }
            }
            2 -> {
                fragment.showHasBlackFollowDialogTip {
                    fragment.mInfoViewModel?.applyFollow(member?.id, "1")
                    TrackerFacade.trackPersonalClick("personal_page", "follow", member?.id)
                }
            }
            3 -> {
                val dialog = HintDialogFactory.createTextHintDialog(init = {
                    setTitle("\u786e\u5b9a\u53d6\u6d88\u5173\u6ce8\u5417\uff1f")
                    setSubtitle("\u53d6\u5173\u540e\u5c06\u89e3\u9664\u5bc6\u53cb\u3001\u4eb2\u5bc6\u5ea6\u6e05\u96f6\u54e6\uff0c\u786e\u5b9a\u53d6\u6d88\u5173\u6ce8\u5417\uff1f")
                    positiveButton("\u7ee7\u7eed\u5173\u6ce8") {
                    }
                    negativeButton("\u4e0d\u5173\u6ce8") {
                        // Only the negative button unfollows; the positive button's block is empty
                        // and makes no call.
                        fragment.mInfoViewModel?.applyFollow(fragment.mTargetMember?.id, "2")
                    }
                })
                NavManager.instance.showDialog(dialog)
            }
        }
    }
}
