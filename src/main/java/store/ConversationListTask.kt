package store

import app.callback.MessageListCallback
import app.core4.SyncRequest
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import contract.ConversationListCallback
import contract.ConversationLoadMode
import contract.ConversationLoadOptions

/**
 * One conversation-list load, run in queue order by [ConversationTaskQueue]: a message sync from
 * [cursor] (pull_msg, stored in the message database) whose pulled messages, each carrying its
 * conversation, go to [callback]. [force] is kept for the callers that ask for a load even when one
 * is queued.
 */
class ConversationListTask(
    val cursor: String?,
    val source: String?,
    private val callback: ConversationListCallback?,
    val options: ConversationLoadOptions?,
    val mode: ConversationLoadMode?,
    val force: Boolean,
) : Runnable {

    override fun run() {
        SyncRequest(cursor ?: "0", source, object : MessageListCallback {
            override fun onResult(messages: List<MsgBean>) {
                callback?.onConversationsLoaded(messages)
            }
        }).run()
    }
}
