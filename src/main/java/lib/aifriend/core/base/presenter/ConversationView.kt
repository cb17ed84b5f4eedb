package lib.aifriend.core.base.presenter

import com.fennevik.ai.friend.bean.AiChatMessageBean
import com.fennevik.ai.friend.bean.AiFriendConversationBean

/**
 * The AI friend chat screen as the ConversationPresenter reports to it.
 */
interface ConversationView {

    /** conversation is null when it could not be created. */
    fun onConversationCreated(conversation: AiFriendConversationBean?)

    /** A message from the AI friend. */
    fun onReceiveMsg(message: AiChatMessageBean)

    /** A sent message came back; isSendFailedMsg tells whether the send failed. */
    fun onSendMsgFinished(message: AiChatMessageBean)

    /** The feedback of message was stored (its feedbackType set). */
    fun onMessageFeedbackFinished(message: AiChatMessageBean?)
}
