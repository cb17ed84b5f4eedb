package com.cydanix.member.tt.fragment

import com.daltavia.core.uikit.component.DialogController

class BlockConfirmDialog(val fragment: TtMemberInfoFragment) : (DialogController) -> Unit {
    fun showBlockConfirmDialog(dialog: DialogController) {
        // The title follows the same is_black test as ToggleBlockAction, so the wording matches
        // the request sent.
        dialog.setTitle(fragment.mMemberRelation?.takeIf { it.is_black == true }?.let { "确定把对方移出黑名单？" } ?: "确定要拉黑该用户？" )
        dialog.positiveButton("确定", ToggleBlockAction(fragment))
        dialog.negativeButton("取消", CancelAction)
    }

    override fun invoke(dialog: DialogController) {
        showBlockConfirmDialog(dialog)
    }
}
