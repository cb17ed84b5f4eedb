/*
 * Configures the unfriend confirmation. The positive button only closes the dialog. The negative
 * button asks the view model to fetch user info for mMemberId and records a personal_page unfriend
 * click. The colors use the same blue as the unfollow dialog.
 */
package com.cydanix.member.tt.fragment

import android.graphics.Color
import com.daltavia.core.uikit.component.DialogController
import app.track2.TrackerFacade

/**
 * Builds the unfriend confirmation dialog.
 */
class UnfriendConfirmDialog(private val fragment: TtMemberInfoFragment) : Function1<DialogController, Unit> {

    override fun invoke(dialog: DialogController) {
        buildDialog(dialog)
    }

    private fun buildDialog(dialog: DialogController) {
        dialog.setTitle("确认解除密友吗？")
        dialog.setSubtitle("解除密友后将解除上墙密友、亲密度回到100哦，确定解除密友吗？")
        dialog.positiveButton("点错了") {}
        dialog.negativeButton("解除密友") {
            fragment.mInfoViewModel?.fetchUserInfo(fragment.mMemberId)
            // The click is tracked even when mInfoViewModel is null, because only the fetch goes
            // through a ?. call.
            TrackerFacade.trackPersonalClick("personal_page", "unfriend", fragment.mMemberId)
        }
        dialog.setButtonColor(Color.parseColor("#008AFF"))
        dialog.setTitleColor(Color.parseColor("#008AFF"))
    }
}
