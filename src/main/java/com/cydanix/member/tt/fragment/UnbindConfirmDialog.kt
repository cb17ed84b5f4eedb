/*
 * Configures the free unbind confirmation shown by DissolvePopupHandler. It sets a title with the
 * relation name, a subtitle, blue colours and two buttons. Only the negative button removes the
 * relation.
 */
package com.cydanix.member.tt.fragment

import android.graphics.Color
import com.daltavia.core.uikit.component.DialogController

/**
 * 不收费的解除关系二次确认对话框。
 *
 * <p>标题"确认解除XX关系吗？"。</p>
 */
internal class UnbindConfirmDialog(
    private val relationName: String,
    private val fragment: TtNoClickMemberInfoFragment,
    private val type: Int,
) : Function1<DialogController, Unit> {

    override fun invoke(dialog: DialogController) {
        dialog.setTitle("确认解除${relationName}关系吗？")
        dialog.setSubtitle("解除关系后亲密度不减少、不解除密友。")
        // The positive button is the cancel path, and removal sits on the negative button.
        dialog.positiveButton("点错了", UnbindCancelAction)
        dialog.negativeButton("申请解除", UnfriendRequestAction(fragment, type, relationName))
        dialog.setButtonColor(Color.parseColor("#008AFF"))
        dialog.setTitleColor(Color.parseColor("#008AFF"))
    }
}
