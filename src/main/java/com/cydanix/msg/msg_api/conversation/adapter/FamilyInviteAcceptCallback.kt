/*
 * Handles the reply to accepting a family invite. It acts only on success or on code 5005. It
 * picks a status string, writes it into the invite card and back into the shared message's
 * content, rebinds the left holder and records the status in MessageCacheManager.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import androidx.recyclerview.widget.RecyclerView
import app.core4.MessageCacheManager
import com.cydanix.msg.msg_api.conversation.msgviewholders.FamilyInviteJoinHolderLeft
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import kotlin.jvm.internal.Ref

class FamilyInviteAcceptCallback(
    private val msg: Ref.ObjectRef<MsgBeanImpl?>,
    private val holder: RecyclerView.ViewHolder?,
    private val adapter: NewMsgAdapter
) : (Boolean?, Int?) -> Unit {

    override fun invoke(isSuccess: Boolean?, code: Int?) {
        if (isSuccess == true || code == 5005) {
            // Code 5005 takes priority over isSuccess: code 5005 gives "-1", and success with any
            // other code gives "4".
            val status = if (code == 5005) "-1" else "4"
            val familyInviteCardMsg = msg.element?.getFamilyInviteCardMsg()
            familyInviteCardMsg?.status = status
            msg.element?.data?.content = familyInviteCardMsg.toString()
            (holder as FamilyInviteJoinHolderLeft)
                    .bind(msg.element, adapter.getConversation())
            MessageCacheManager.updateFamilyInviteCardMsg(msg.element?.msgId, status)
        }
    }
}
