/*
 * Binds the right-side twin of the invite item. It shows only the invite description, and hiding
 * the name view removes the action label, so this side sets no click handler.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import com.cydanix.msg.msg_api.databinding.MsgItemHolderInviteBindRelationRightBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class InviteBindRelationViewHolderRight(view: View) : BaseMsgViewHolder(view) {

    private var binding: MsgItemHolderInviteBindRelationRightBinding? = null

    init {
        binding = MsgItemHolderInviteBindRelationRightBinding.bind(itemView)
    }

    fun bindData(msg: MsgBeanImpl?) {
        val inviteBindRelation = msg?.getInviteBindRelationMsg()
        // orEmpty turns a missing message or description into an empty string.
        binding?.timeText?.text = inviteBindRelation?.invite_desc.orEmpty()
        binding?.nameText?.apply {
            visibility = View.GONE
        }
    }
}
