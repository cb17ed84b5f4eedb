package contract

import com.cydanix.msg.msg_common.msg.bean.MsgBean

/** Told the messages a conversation-list load pulled from the server (null or empty when none). */
interface ConversationListCallback {
    fun onConversationsLoaded(list: List<MsgBean>?)
}
