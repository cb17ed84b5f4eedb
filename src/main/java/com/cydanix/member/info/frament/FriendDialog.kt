/*
 * Configures the unfriend confirmation dialog with a fixed title and message. A no-op cancel goes
 * on the left, and on the right goes UnfriendConfirmAction, which gets this dialog and so the
 * handler. Both buttons share one color.
 */
package com.cydanix.member.info.frament

import android.graphics.Color
import lib.kit.core.ui.dialog.DialogBuilder

class FriendDialog(val handler:ActionHandler) : (DialogBuilder) -> Unit {
    override fun invoke(receiver: DialogBuilder) {
        configure(receiver)
    }

    fun configure(receiver: DialogBuilder){
        receiver.title("确认解除密友吗？")
        receiver.content("解除密友后将解除上墙密友、亲密度回到100哦，确定解除密友吗？")
        receiver.leftButton("点错了", UnfriendCancelAction)
        receiver.rightButton("解除密友", UnfriendConfirmAction(this))
        receiver.leftButtonColor(Color.parseColor("#008AFF"))
        receiver.rightButtonColor(Color.parseColor("#008AFF"))
    }
}
