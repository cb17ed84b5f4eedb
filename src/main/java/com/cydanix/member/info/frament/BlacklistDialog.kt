/*
 * Configures the block/unblock confirmation dialog. It picks the title from the fragment's current
 * relation and wires in the confirm and cancel actions.
 */
package com.cydanix.member.info.frament

import lib.kit.core.ui.dialog.DialogBuilder

class BlacklistDialog(val handler:ActionHandler) : (DialogBuilder) -> Unit {
    override fun invoke(receiver: DialogBuilder) {
        configure(receiver)
    }

    fun configure(receiver: DialogBuilder){
        receiver.title(
            handler.fragment.mMemberRelation?.takeIf { it.is_black == true }?.let {"确定把对方移出黑名单？"}?:let { "确定要拉黑该用户？" }
        )
        // In this dialog, confirm sits on the left button and cancel on the right.
        receiver.leftButton("确定", BlacklistConfirmAction(this))
        receiver.rightButton("取消", BlacklistCancelAction)
    }
}
