/*
 * Drives one AI friend chat over AiFriendApi and reports every outcome to the view.
 * createConversation stores the returned conversation. When sendMessage builds its request, that
 * conversation's scene and session ids fill in any the message lacks. A sent message is always
 * handed back through onSendMsgFinished, with isSendFailedMsg telling success from failure, and on
 * success the AI reply follows it. Requests still in flight after destroy complete, but their
 * results reach no view.
 */
package lib.aifriend.core.base.presenter

import app.net.request.enqueueResponse
import app.network.ApiClient
import com.fennevik.ai.friend.api.request.ParamCreateConversation
import com.fennevik.ai.friend.api.request.ParamFeedback
import com.fennevik.ai.friend.api.request.ParamSendTextMessage
import com.fennevik.ai.friend.bean.AiChatMessageBean
import lib.feature.ai.friend.api.AiFriendApi
import com.fennevik.ai.friend.bean.AiFriendConversationBean

/**
 * Runs one AI friend conversation over AiFriendApi: creates it for a scene (its opening AI message
 * is delivered as the first received message), sends the user's text and delivers the AI reply,
 * stores message feedback. Results reach the view until destroy().
 */
class ConversationPresenter(view: ConversationView) {

    private var view: ConversationView? = view

    private var conversation: AiFriendConversationBean? = null

    private fun api(): AiFriendApi = ApiClient.getDefaultService(AiFriendApi::class.java)

    fun getConversation(): AiFriendConversationBean? = conversation

    fun createConversation(sceneId: String) {
        enqueueResponse(api().createConversation(ParamCreateConversation(sceneId = sceneId)), false) {
            onSuccess { _, data ->
                conversation = data
                view?.onConversationCreated(data)
                // The opening AI line is delivered only when the server sent content; its scene id
                // falls back to the one requested.
                if (data != null && !data.content.isNullOrEmpty()) {
                    view?.onReceiveMsg(
                        AiChatMessageBean(
                            sessionId = data.sessionId,
                            msgId = data.messageId,
                            sceneId = data.sceneId ?: sceneId,
                            content = data.content,
                            tts = data.tts,
                            createdAt = data.createAt,
                            sender = data.user
                        )
                    )
                }
            }
            // A server error and a network failure both report a null conversation, so the view
            // handles them the same way.
            onError { _, _ -> view?.onConversationCreated(null) }
            onFailure { _, _ -> view?.onConversationCreated(null) }
        }
    }

    fun sendMessage(message: AiChatMessageBean) {
        // Cleared first, so a message that failed before and is now resent is not left marked as
        // failed when this send succeeds.
        message.isSendFailedMsg = false
        // Example: a message with no sessionId, sent after a conversation was created, takes that
        // conversation's sessionId; a null content is sent as an empty string.
        val param = ParamSendTextMessage(
            sceneId = message.sceneId ?: conversation?.sceneId,
            sessionId = message.sessionId ?: conversation?.sessionId,
            content = message.content ?: ""
        )
        enqueueResponse(api().sendTextMessage(param), false) {
            onSuccess { _, reply ->
                view?.onSendMsgFinished(message)
                if (reply != null) view?.onReceiveMsg(reply)
            }
            onError { _, _ -> onSendFailed(message) }
            onFailure { _, _ -> onSendFailed(message) }
        }
    }

    fun resendMessage(message: AiChatMessageBean, position: Int) {
        sendMessage(message)
    }

    private fun onSendFailed(message: AiChatMessageBean) {
        message.isSendFailedMsg = true
        view?.onSendMsgFinished(message)
    }

    fun sendFeedback(message: AiChatMessageBean, feedbackType: Int) {
        val feedback = ParamFeedback().also {
            it.id = message.msgId
            it.type = arrayOf<Int?>(feedbackType)
        }
        // Only success is handled: on an error or failure the message keeps its old feedbackType
        // and the view hears nothing.
        enqueueResponse(api().feedback(feedback), false) {
            onSuccess { _, _ ->
                message.feedbackType = feedbackType
                view?.onMessageFeedbackFinished(message)
            }
        }
    }

    fun destroy() {
        view = null
    }
}
