package conversationlist

import com.cydanix.msg.msg_common.msg.bean.ConversationBean

/**
 * The swipe actions of a row in the lite conversation list: pin or unpin, clear the chat history,
 * hide the conversation.
 */
interface ConversationItemActionListener {
    fun onTopClick(position: Int, bean: ConversationBean?)
    fun onClearHistoryClick(position: Int, bean: ConversationBean?)
    fun onHideClick(position: Int, bean: ConversationBean?)
}
