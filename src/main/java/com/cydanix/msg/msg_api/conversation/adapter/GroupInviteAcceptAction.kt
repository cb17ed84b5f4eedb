/*
 * Confirmation callback that marks a group invite card as accepted, then refreshes its row and its
 * cached copy.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import androidx.recyclerview.widget.RecyclerView
import app.core4.MessageCacheManager
import com.cydanix.msg.msg_api.conversation.msgviewholders.MemberGroupInviteOrJoinHolderLeft
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import kotlin.jvm.internal.Ref

/**
 * 将群邀请卡片的 accept_type 更新为 1
 */
class GroupInviteAcceptAction(
    val msgRef: Ref.ObjectRef<MsgBeanImpl>,
    val holder: RecyclerView.ViewHolder,
    val adapter: NewMsgAdapter
) : Function1<Boolean, Unit> {
    override fun invoke(confirmed: Boolean) {
        // Only a confirmed choice changes anything.
        if (!confirmed)
            return

        val msgInfo = msgRef.element?.getGroupInviteCardMsg()

        msgInfo?.let {
            msgInfo.accept_type = "1"
        }
        // Writes the updated card back as the message content in its string form, so the rebind
        // below reads accept_type "1".
        msgRef.element?.data?.content = "$msgInfo"

        (holder as MemberGroupInviteOrJoinHolderLeft).bindInviteOrJoin(
            msgRef.element,
            adapter.conversation
        )

        MessageCacheManager.updateGroupInviteAcceptType(msgRef.element?.msgId, "1")
    }
}
