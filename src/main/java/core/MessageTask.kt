package core

import app.conversation.ChatMessageRepository
import contract.SendHandler
import contract.SendListener
import contract.SendOption

/**
 * One queued chat send: [content] to [targetId] through chats/v1/send_msg, its result handed to
 * [listener] (on [handler]'s thread when one is given). [isResend] marks a retry of a failed send.
 */
class MessageTask(
    val targetId: String?,
    val content: String?,
    private val listener: SendListener?,
    private val handler: SendHandler?,
    val option: SendOption?,
    val isResend: Boolean,
) : Runnable {

    override fun run() {
        if (targetId.isNullOrEmpty() || content == null) {
            MessageTaskQueue.onTaskFinished()
            return
        }
        ChatMessageRepository().sendMessage(
            targetId, content, option?.msgType ?: "TextDef", option?.conversationType ?: "",
        ) { msg, error ->
            val deliver = Runnable { listener?.onSend(msg, error) }
            if (handler != null) handler.post(deliver) else deliver.run()
            MessageTaskQueue.onTaskFinished()
        }
    }
}
