/*
 * Confirmation callback that sets a quit family card's status to "3", rebinds its row and updates
 * the cached card. Nothing changes when the choice is not confirmed.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import androidx.recyclerview.widget.RecyclerView
import app.core4.MessageCacheManager
import com.cydanix.msg.msg_api.conversation.msgviewholders.QuitFamilyHolderLeft
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import kotlin.jvm.internal.Ref

/**
 * 将退出家族卡片的状态更新为 3
 */
class QuitFamilyStatus3Action(
    val msgRef: Ref.ObjectRef<MsgBeanImpl>,
    val holder: RecyclerView.ViewHolder,
    val adapter: NewMsgAdapter
) : Function1<Boolean, Unit> {
    override fun invoke(confirmed: Boolean) {
        if (!confirmed)
            return

        val msgInfo = msgRef.element?.getQuitFamilyMsg()
        msgInfo?.let {
            msgInfo.status = "3"
        }
        // The content is replaced with the card's string form before the rebind, so the holder
        // draws status "3".
        msgRef.element?.data?.content = "$msgInfo"
        (holder as QuitFamilyHolderLeft).bind(msgRef.element, adapter.conversation)
        MessageCacheManager.updateQuitFamilyCardMsg(msgRef.element?.msgId, "3")
    }
}
