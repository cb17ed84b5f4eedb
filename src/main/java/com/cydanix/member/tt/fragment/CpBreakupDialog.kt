/*
 * Fills in a CP dissolve dialog whose subtitle joins amount and unit directly, so amount 30 with
 * unit 金币 reads 分手祝福(30金币). Each of the two listeners reads the fragment's current target member
 * when it fires. Each sends removeRelation with code and tag, then logs a common_popup_click
 * event. The two events differ only in popup_button_content.
 */
package com.cydanix.member.tt.fragment

import app.services.ServiceLocator
import com.daltavia.core.uikit.component.UiKitDialogCallbacks
import app.tracking3.TrackEvent
import app.moment.tracking.MomentTracker
import session.UserSession
import app.coroutine2.Globals.ToastUtils

/**
 * Builds CP separation gift confirmation dialog.
 */
class CpBreakupDialog(
    private val amount: Long,
    private val unit: String,
    private val fragment: TtMemberInfoFragment,
    private val code: Int,
    private val tag: String
) : Function1<UiKitDialogCallbacks, Unit> {

    override fun invoke(dialog: UiKitDialogCallbacks) {
        buildDialog(dialog)
    }

    private fun buildDialog(dialog: UiKitDialogCallbacks) {
        dialog.setTitle("解除CP")
        dialog.setPositiveText("发起解除申请后需要对方同意才可以完成解除，送出分手祝福可以立即解除关系哦")
        dialog.setSubtitle("分手祝福($amount$unit)")
        dialog.setSingleText("申请解除")
        dialog.setOnDismissListener {
            val member = UserSession.getInstance().getCurrentMember()
            // Only an explicit true blocks the request; a null is_young passes through to the
            // removal call.
            if (member.is_young == true) {
                ToastUtils.showToast("未成年人不允许使用此功能")
                return@setOnDismissListener
            }
            // Without a target member id, the listener returns before any removal request or
            // tracking event.
            val memberId = fragment.mTargetMember?.id ?: return@setOnDismissListener
            fragment.mInfoViewModel?.removeRelation(memberId, 4, code, tag, true, fragment.mTargetMember?.nickname)
            val event = TrackEvent("common_popup_click")
                .put("\$title", fragment.TAG)
                .put("popup_type", "breakup_fee")
                .put("popup_button_content", "wish")
            ServiceLocator.get(MomentTracker::class.java)?.track(event)
        }
        dialog.setOnSingleListener {
            val memberId = fragment.mTargetMember?.id ?: return@setOnSingleListener
            // Unlike the dismiss path, no age check runs here, and the call leaves out the
            // trailing true flag and the nickname.
            fragment.mInfoViewModel?.removeRelation(memberId, 4, code, tag)
            val event = TrackEvent("common_popup_click")
                .put("\$title", fragment.TAG)
                .put("popup_type", "breakup_fee")
                .put("popup_button_content", "no_money")
            ServiceLocator.get(MomentTracker::class.java)?.track(event)
        }
    }
}
