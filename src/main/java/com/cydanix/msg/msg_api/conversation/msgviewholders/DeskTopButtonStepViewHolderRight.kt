/*
 * Outgoing step-card holder: it only binds its layout at construction and has no bind method, so
 * it shows the layout's static content.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import com.cydanix.msg.msg_api.databinding.MsgItemHolderDeskTopButtonStepRightBinding

class DeskTopButtonStepViewHolderRight(view: View) : BaseMsgViewHolder(view) {

    val rootView: View = view

    var binding: MsgItemHolderDeskTopButtonStepRightBinding? = null

    init {
        binding = MsgItemHolderDeskTopButtonStepRightBinding.bind(itemView)
    }

}
