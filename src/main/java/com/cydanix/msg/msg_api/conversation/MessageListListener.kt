/*
 * Ignores the loaded messages and re-runs initConversation.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_common.msg.bean.MsgBean
import message.MessageListener

internal class MessageListListener(
    private val fragment: ConversationFragment
) : MessageListener {
    override fun onMessagesLoaded(messageList: List<MsgBean?>?) {
        // Does nothing once the fragment is no longer added.
        if (!fragment.isAdded) return

        fragment.initConversation()
    }
}
