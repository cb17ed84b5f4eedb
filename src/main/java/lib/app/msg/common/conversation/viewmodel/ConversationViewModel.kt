package lib.app.msg.common.conversation.viewmodel

import app.conversation.ChatMessageRepository
import com.cydanix.msg.msg_common.bean.SendMsgError
import com.cydanix.msg.msg_common.msg.bean.MsgBean

/**
 * Sends chat messages from screens outside the conversation page (the blind-box result's opener),
 * through the same repository as the chat screen.
 */
class ConversationViewModel {

    private val repository = ChatMessageRepository()

    /**
     * Sends [text] to [memberId] in a normal chat; [action] gets the sent message or the error.
     * [isPrologue] says the text is one of the offered openers; the send itself is the same.
     */
    fun sendTextMsg(memberId: String, text: String, isPrologue: Boolean, action: (MsgBean?, SendMsgError?) -> Unit) {
        repository.sendMessage(memberId, text, "TextDef", "Normal", action = action)
    }
}
