package lib.aifriend.core.base.adapter

import com.fennevik.ai.friend.bean.AiChatMessageBean
import com.fennevik.ai.friend.bean.AiFriendConversationBean
import lib.aifriend.core.base.audio.AudioPlayer

/**
 * What an AI friend chat list gives its message views: the messages, the conversation and audio
 * player, and the row actions (click, long click, feedback, resend, refresh).
 */
interface MessageAdapterHost {
    fun getMessageList(): List<AiChatMessageBean>

    fun getConversation(): AiFriendConversationBean?

    fun getAudioPlayer(): AudioPlayer

    fun onItemClick(message: AiChatMessageBean, position: Int)

    fun onItemLongClick(message: AiChatMessageBean, position: Int): Boolean

    fun onFeedbackClick(message: AiChatMessageBean, feedbackType: Int)

    fun hideFeedbackOptionAt(position: Int)

    fun resendMessage(message: AiChatMessageBean, position: Int)

    fun refreshItem(position: Int)
}
