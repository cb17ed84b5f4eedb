/*
 * Turns a tapped profile-menu label into an action on the member shown by a
 * TtNoClickMemberInfoFragment: dissolving a relation, unfollowing, blocking, reporting or inviting
 * to a family. The handler is a Function1<String, Unit>, so it can be passed wherever a string
 * callback is expected, and invoke forwards to onMenuItemClick. It keeps no state of its own. It
 * reads the fragment's mTargetMember, mMemberId, mCurrentMember and mInfoViewModel when the click
 * happens, so they must be set before the menu fires. Each branch calls the view model, builds a
 * hint dialog or routes to the report center.
 */
package com.cydanix.member.tt.fragment

import app.services.ServiceLocator
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent
import app.live.cpgift.NavManager
import router.Router
import com.daltavia.core.uikit.component.HintDialogFactory
import session.UserSession
import app.track2.TrackerFacade
import app.coroutine2.Globals.ToastUtils

/**
 * Labels are matched by exact string equality, so a label that matches no branch does nothing. The
 * first label embeds relationName, so this name must match the text the menu shows.
 */
class MemberMenuClickHandler(
    private val relationName: String,
    private val relationType: Int,
    private val fragment: TtNoClickMemberInfoFragment
) : Function1<String, Unit> {
    fun onMenuItemClick(item: String) {
        // For example, a relationName of X matches only the label "解除X关系".
        if (item == "解除${relationName}关系") {
            // CP relation: confirm through the breakup wish dialog
            if (this.relationType == 1) {
                // A null member or any cost type other than the two listed leaves the unit name
                // empty.
                val costType = this.fragment.mTargetMember?.byebye_gift_cost_type
                var gName = when (costType) {
                    "rose" -> "金币"
                    "piglet" -> "小猪券"
                    else -> ""
                }
                // With a count of 520 and cost type "rose", the subtitle reads "分手祝福(520金币)". With
                // no member it reads "分手祝福(0)".
                val gCount = this.fragment.mTargetMember?.byebye_gift_count ?: 0L

                HintDialogFactory.createCommonDialog {
                    setTitle("解除CP")
                    setPositiveText("发起解除申请后需要对方同意才可以完成解除，送出分手祝福可以立即解除关系哦")
                    setSubtitle("分手祝福($gCount$gName)")
                    setSingleText("申请解除")
                    // The breakup-wish removal runs from the dismiss listener. is_young is
                    // compared with == true, so a null flag counts as not underage.
                    setOnDismissListener {
                        var isUnderage =
                            UserSession.getInstance().getCurrentMember().is_young == true

                        if (isUnderage) {
                            ToastUtils.show("未成年人不允许使用此功能")
                        } else {
                            var id = fragment.mTargetMember?.id

                            // A null target id skips both the removal and the click event.
                            if (id != null) {
                                // The view model receives the relation's type, name and nickname
                                // along with the fixed 4 and true.
                                this@MemberMenuClickHandler.fragment.mInfoViewModel?.removeRelation(
                                    id,
                                    4,
                                    this@MemberMenuClickHandler.relationType,
                                    this@MemberMenuClickHandler.relationName,
                                    true,
                                    fragment.mTargetMember?.nickname
                                )

                                var trackEvent: TrackEvent = TrackEvent("common_popup_click")
                                    .put("\$title", this@MemberMenuClickHandler.fragment.TAG)
                                    .put("popup_type", "breakup_fee")
                                    .put("popup_button_content", "wish")

                                // The ?. skips tracking when getService returns null.
                                ServiceLocator.getService(MomentTracker::class.java)
                                    ?.track(
                                        trackEvent
                                    )
                            }
                        }
                    }
                    // The single button hands the same fragment, type and name to
                    // UnfriendTrackRequest.
                    setOnSingleListener(
                        UnfriendTrackRequest(
                            fragment,
                            relationType,
                            relationName
                        )
                    )
                }.also{

                    // The expose event is recorded once, when the dialog is built, before any
                    // button is pressed.
                    var trackEvent: TrackEvent = TrackEvent("common_popup_expose")
                    trackEvent.put("\$title", this@MemberMenuClickHandler.fragment.TAG)
                        .put("popup_type", "breakup_fee")

                    ServiceLocator.getService(MomentTracker::class.java)
                        ?.track(
                            trackEvent
                        )
                }

            } else {

                // Every relation type other than 1 asks the view model for popup data and passes
                // DissolvePopupHandler to handle the reply. A null id does nothing.
                val id = fragment.mTargetMember?.id
                if (id != null) {
                    this.fragment.mInfoViewModel?.fetchFriendDissolvePopup(
                        id,
                        DissolvePopupHandler(
                            relationName,
                            fragment,
                            relationType
                        )
                    )
                }
            }
        } else if ("取消关注" == item) {
            // Only follow_type 3 asks for confirmation. A null member compares false and unfollows
            // at once.
            val isHardCore: Boolean = fragment.mTargetMember?.follow_type == 3
            if (isHardCore) {
                HintDialogFactory.createTextHintDialog {
                    setTitle("确定取消关注吗？")
                    setSubtitle("取关后将解除密友、亲密度清零哦，确定取消关注吗？")
                    positiveButton("继续关注") { }
                    // Only this button unfollows. The other one just closes the dialog.
                    negativeButton("不关注") {
                        fragment.mInfoViewModel?.applyFollow(fragment.mTargetMember?.id, "2")
                    }
                    setButtonColor(android.graphics.Color.parseColor("#008AFF"))
                    setTitleColor(android.graphics.Color.parseColor("#008AFF"))
                }.also {
                    NavManager.showDialog(it)
                }
            } else {
                fragment.mInfoViewModel?.applyFollow(
                    fragment.mTargetMember?.id,
                    "2"
                )
            }
        } else if ("解除密友" == item) {
            HintDialogFactory.createTextHintDialog {
                setTitle("确认解除密友吗？")
                setSubtitle("解除密友后将解除上墙密友、亲密度回到100哦，确定解除密友吗？")
                positiveButton("点错了") { }
                negativeButton("解除密友") {
                    // Confirming reloads user info for mMemberId and logs an unfriend click on the
                    // personal page.
                    fragment.mInfoViewModel?.fetchUserInfo(fragment.mMemberId)
                    TrackerFacade.trackPersonalClick("personal_page", "unfriend", fragment.mMemberId)
                }
                setButtonColor(android.graphics.Color.parseColor("#008AFF"))
                setTitleColor(android.graphics.Color.parseColor("#008AFF"))
            }.also {
                NavManager.showDialog(it)
            }
        } else if ("拉黑" == item || "解除拉黑" == item) {
            val list =
                arrayListOf(1, 2, 3, 4)
            list.contains(fragment.mTargetMember?.intimacy_relation)
            val intimacyRelation = fragment.mTargetMember?.intimacy_relation
            if (intimacyRelation == null || intimacyRelation != 1) {
                intimacyRelation != null && intimacyRelation == 2
                intimacyRelation != null && intimacyRelation == 3
                intimacyRelation?.toInt()
            }
            // Block and unblock share one dialog, which BlockConfirmDialog configures on the
            // builder receiver.
            HintDialogFactory.createTextHintDialog {
                BlockConfirmDialog(fragment).invoke(this)
            }.also {
                NavManager.showDialog(it)
            }
        } else if ("举报" == item) {
            // mMemberId is sent as both the reported member and the meta id.
            Router.build("/feedback/report_center")
                .addParameter("member_id", fragment.mMemberId)
                .addParameter("report_source", "4")
                .addParameter("report_content_category", "report_user")
                .addParameter("report_meta_id", fragment.mMemberId)
                .execute()
        } else if ("邀请加入家族" == item) {
            // The family id is turned into a string and is null when the current member has no
            // family.
            fragment.mInfoViewModel?.sendInvite(
                fragment.mMemberId,
                fragment.mCurrentMember?.family?.id?.toString()
            )
        }
    }

    /**
     * This lets the handler be used as a plain (String) -> Unit lambda.
     */
    override fun invoke(it: String):Unit {
        this.onMenuItemClick(it)
    }
}
