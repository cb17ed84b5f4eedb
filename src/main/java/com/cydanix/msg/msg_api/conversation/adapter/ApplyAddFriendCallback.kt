/*
 * Runs when an add-friend request finishes, and only acts on success. It sets status 1 on the
 * apply-add-friend card in the shared message reference and writes the card back into that
 * message's content. It then rebinds the left-side holder with impl, stores status 1 in
 * MessageCacheManager and fires the adapter's callback.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import androidx.recyclerview.widget.RecyclerView
import app.core4.MessageCacheManager
import com.cydanix.msg.msg_api.conversation.msgviewholders.ApplyAddFriendViewHolderLeft
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import kotlin.jvm.internal.Ref

class ApplyAddFriendCallback(
    private val msg: Ref.ObjectRef<MsgBeanImpl?>,
    private val holder: RecyclerView.ViewHolder?,
    private val impl: MsgBeanImpl?,
    private val adapter: NewMsgAdapter
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            val applyAddFriendMsg = msg.element?.getApplyAddFriendMsg()
            applyAddFriendMsg?.status = 1
            // The content text is rebuilt from the card's toString(), so the new status lives on
            // in the message content.
            msg.element?.data?.content = applyAddFriendMsg.toString()
            (holder as ApplyAddFriendViewHolderLeft).bindData(impl, adapter.getConversation())
            MessageCacheManager.updateApplyAddFriendMsg(impl?.msgId, 1)
            adapter.getCallback()?.invoke()
        }
    }
}
