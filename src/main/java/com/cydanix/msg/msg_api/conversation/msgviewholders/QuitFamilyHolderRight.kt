/*
 * Renders the sender's own request to leave a family. The title and body come from the message's
 * quit-family card. A single status label is set to one of three fixed texts, with no buttons or
 * callbacks.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import com.cydanix.msg.msg_api.databinding.MsgItemHolderQuitFamilyRightBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class QuitFamilyHolderRight(view: View) : BaseMsgViewHolder(view) {

    private var rootView: View? = view
    private var binding: MsgItemHolderQuitFamilyRightBinding? = MsgItemHolderQuitFamilyRightBinding.bind(itemView)


    fun bind(msg: MsgBeanImpl?, conversation: ConversationBean?) {
        val quitFamilyMsg = msg?.getQuitFamilyMsg()
        binding?.quinaryView?.text = quitFamilyMsg?.getTitle()
        binding?.tertiaryView?.text = quitFamilyMsg?.getView()
        // status "3" = agreed, "4" = rejected, anything else is still pending
        when (quitFamilyMsg?.getStatus()) {
            "3" -> binding?.quaternaryView?.text = "已同意"
            "4" -> {
                binding?.quaternaryView?.text = "已拒绝"
            }
            else -> {
                // Also reached for a null message or card, so a missing status shows the pending
                // text.
                binding?.quaternaryView?.text = "申请中"
            }
        }
    }

}
