package com.cydanix.msg.msg_api.conversation

import app.base2.EventBus
import app.message.bean.ConversationRequest

/** Run after all unread counts were cleared: tells the list's subscribers that the conversations changed. */
class ClearUnreadAction private constructor() : Runnable {
    override fun run() {
        EventBus.post(ConversationRequest())
    }

    companion object {
        private val INSTANCE = ClearUnreadAction()

        @JvmStatic
        fun getInstance(): ClearUnreadAction = INSTANCE
    }
}
