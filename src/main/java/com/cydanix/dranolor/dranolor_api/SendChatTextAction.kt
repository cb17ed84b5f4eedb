/*
 * Sends the given text as a chat message for the fragment's room through its view model, wrapping
 * it in a text-type message bean whose meta content is the text.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.dranolor.dranolor_api.bean.Meta
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean

class SendChatTextAction(private val fragment: PublicLiveFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        val mViewModel = fragment.mViewModel
        // With no view model the text is dropped and nothing is sent.
        if (mViewModel != null) {
            mViewModel.sendChatMessage(PublicLiveChatMsgBean().apply {
                this.room_id = fragment.roomId
                this.meta_type = "text"
                this.meta = Meta().apply {
                    this.content = text
                }
            })
        }
    }
}
