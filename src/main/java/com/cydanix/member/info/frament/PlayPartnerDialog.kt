/*
 * Configures the confirmation shown before ending a play-partner relation whose follow_type is 3.
 * It has a fixed title and message, CancelAction on the left and ChangeStatusAction built from
 * this dialog on the right, with both buttons colored alike.
 */
package com.cydanix.member.info.frament

import android.graphics.Color
import lib.kit.core.ui.dialog.DialogBuilder

class PlayPartnerDialog(val handler:ActionHandler) : (DialogBuilder) -> Unit {
    override fun invoke(receiver: DialogBuilder) {
        configure(receiver)
    }

    fun configure(receiver: DialogBuilder){
        receiver.title("确定解除玩伴吗？")
        receiver.content("解除后将解除密友、亲密度清零哦，确定解除玩伴吗？")
        receiver.leftButton("取消", CancelAction)
        receiver.rightButton("确定", ChangeStatusAction(this))
        receiver.leftButtonColor(Color.parseColor("#008AFF"))
        receiver.rightButtonColor(Color.parseColor("#008AFF"))
    }
}
