/*
 * Dispatches the text of a chosen profile menu item to the matching action on the member info
 * fragment. Each branch reads the fragment's target member, view model or ids. It then either
 * calls the view model, builds a hint dialog from the fragment's nested builders, or routes to
 * another screen. Labels must match exactly, and relationName is inserted into the dissolve label,
 * so any text not listed here does nothing. The handler keeps no state of its own, and everything
 * it uses lives on the fragment.
 */
package com.cydanix.member.info.frament

import app.tracking3.TrackEvent
import com.cydanix.member.info.frament.MemberInfoFragment.DissolvePopupResultHandler
import com.cydanix.member.info.frament.MemberInfoFragment.DissolveCpDialogBuilder
import com.cydanix.member.info.frament.MemberInfoFragment.UnfollowHintDialogBuilder
import com.cydanix.member.info.frament.MemberInfoFragment.BlockConfirmDialogBuilder
import com.daltavia.core.uikit.component.HintDialogFactory
import app.live.cpgift.NavManager
import app.router.Router2
import app.services.ServiceLocator
import app.moment.tracking.MomentTracker

class MenuActionHandler(
    private val relationName: String,
    private val type: Int,
    private val fragment: MemberInfoFragment
): (String) -> Unit
{

    override fun invoke(action: String) {
        handleMenuAction(action)
    }

    private fun handleMenuAction(action: String){
        when{
            action == "解除${relationName}关系" -> {
                // For any type other than 1, the popup content comes from the view model; nothing
                // happens when the target member or its id is null.
                if (type != 1){
                    fragment.mTargetMember?.id?.let {
                        fragment.mInfoViewModel?.fetchFriendDissolvePopup(
                            it,
                            DissolvePopupResultHandler(relationName, fragment, type)
                        )
                    }
                }else{
                    // Maps the cost type to a currency label: "rose" gives 金币, "piglet" gives 小猪券,
                    // and anything else, including null, gives an empty label. A missing gift
                    // count becomes 0.
                    val currencyType = if (fragment.mTargetMember?.byebye_gift_cost_type == "rose") "金币"
                    else if (fragment.mTargetMember?.byebye_gift_cost_type == "piglet") "小猪券" else ""
                    val giftCount = fragment.mTargetMember?.byebye_gift_count ?: 0L

                    HintDialogFactory.createCommonDialog(
                        DissolveCpDialogBuilder(
                            giftCount,
                            currencyType,
                            fragment,
                            type,
                            relationName
                        )
                    )

                    // Records that the breakup fee popup was exposed, titled with the fragment's
                    // TAG; the event is not tracked when no MomentTracker is registered.
                    TrackEvent("common_popup_expose").run {
                        put("\$title", fragment.TAG)
                        put("popup_type", "breakup_fee")
                        ServiceLocator.get(MomentTracker::class.java)?.track(this)
                    }
                }
            }

            action == "取消关注" -> {
                // Only follow_type 3 asks for confirmation first; any other value, including null,
                // unfollows at once through applyFollow with "2".
                if (fragment.mTargetMember?.follow_type != null && fragment.mTargetMember?.follow_type == 3) {
                    NavManager.showDialog(
                        HintDialogFactory.createTextHintDialog(
                            init = UnfollowHintDialogBuilder(
                                fragment
                            )
                        )
                    )
                } else {
                    fragment.mInfoViewModel?.applyFollow(
                        fragment.mTargetMember?.id,
                        "2"
                    )
                }
            }
            action == "解除密友" -> {
                NavManager.showDialog(
                    HintDialogFactory.createTextHintDialog(
                        init = ConfirmRemoveIntimateDialog(fragment)
                    )
                )
            }
            // Block and unblock both show the same confirmation dialog built from the fragment.
            action == "拉黑" || action == "解除拉黑" -> {
                val itemTexts = arrayListOf(1, 2, 3, 4)
                itemTexts.contains(fragment.mTargetMember?.intimacy_relation)

                val relation = fragment.mTargetMember?.intimacy_relation ?: 0
                val intimacyRelation = if (relation != 1 && relation != 2 && relation != 3) {
                    0
                } else relation

                NavManager.showDialog(
                    HintDialogFactory.createTextHintDialog(
                        init = BlockConfirmDialogBuilder(fragment)
                    )
                )
            }
            action == "举报" -> {
                // The profile's member id is sent both as the reported member and as the report
                // meta id.
                Router2.build3("/feedback/report_center")
                    .addParameter("member_id", fragment.mMemberId)
                    .addParameter("report_source", "4")
                    .addParameter("report_content_category", "report_user")
                    .addParameter("report_meta_id", fragment.mMemberId)
                    .execute()
            }
            action == "邀请加入家族" -> {
                // The family id comes from the current member, not from the target member, and is
                // null when the current member has no family.
                fragment.mInfoViewModel?.sendInvite(
                    fragment.mMemberId,
                    fragment.mCurrentMember?.family?.id?.toString()
                )
            }
        }
    }

}
