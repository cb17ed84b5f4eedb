/*
 * Sends a plain text chat message to the fragment's room through its view model.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.dranolor.dranolor_api.bean.Meta
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean

internal class SendTextMessageAction(private val fragment: PublicLiveFragment) : (String) -> Unit {
    override fun invoke(content: String) {
        // Nothing is sent when the view model is null; meta_type marks the message as text.
        fragment.mViewModel?.sendChatMessage(PublicLiveChatMsgBean().apply {
            room_id = fragment.getRoomId()
            meta_type = "text"
            meta = Meta().apply { this.content = content }
        })
    }
}
