/*
 * Fills a hint dialog with a title, a subtitle and two buttons: the positive one does nothing
 * through KeepFollowAction, and the negative one runs UnfollowDialogAction for the fragment.
 */
package com.cydanix.member.tt.fragment

import com.daltavia.core.uikit.component.DialogController

class UnfollowHintDialog(private val fragment: TtMemberInfoFragment) : (DialogController) -> Unit {
    override fun invoke(hintDialog: DialogController) {
        configureHintDialog(hintDialog)
    }

    private fun configureHintDialog(hintDialog: DialogController) {
        hintDialog.setTitle("确定取消关注吗？")
        hintDialog.setSubtitle("取关后将解除密友、亲密度清零哦，确定取消关注吗？")
        hintDialog.positiveButton("继续关注", KeepFollowAction)
        hintDialog.negativeButton("不关注", UnfollowDialogAction(fragment))
    }
}
