/*
 * Configures the unfollow confirmation. The positive button only closes the dialog, while the
 * negative button sends applyFollow with the target id and "2". The button and title colors share
 * the same blue.
 */
package com.cydanix.member.tt.fragment

import android.graphics.Color
import com.daltavia.core.uikit.component.DialogController

/**
 * Builds the unfollow confirmation dialog.
 */
class UnfollowConfirmDialog(private val fragment: TtMemberInfoFragment) : Function1<DialogController, Unit> {

    override fun invoke(dialog: DialogController) {
        buildDialog(dialog)
    }

    private fun buildDialog(dialog: DialogController) {
        dialog.setTitle("确定取消关注吗？")
        dialog.setSubtitle("取关后将解除密友、亲密度清零哦，确定取消关注吗？")
        dialog.positiveButton("继续关注") {}
        // A null view model skips the call, while a null target member still sends it with a null
        // id.
        dialog.negativeButton("不关注") {
            val viewModel = fragment.mInfoViewModel
            viewModel?.applyFollow(fragment.mTargetMember?.id, "2")
        }
        dialog.setButtonColor(Color.parseColor("#008AFF"))
        dialog.setTitleColor(Color.parseColor("#008AFF"))
    }
}
