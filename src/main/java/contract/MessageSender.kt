package contract

import java.io.File

/** What the chat screen asks its presenter to send: text, images, a voice clip, or a queued send task. */
interface MessageSender {
    fun sendTextMessage(
        memberId: String?,
        content: String?,
        conversationType: String?,
        risk_type: String?,
        conversationId: String?,
        quickWordsId: String?,
        aiMsgId: String?,
        aiMsgEdit: Int?,
        aiReplyCharactor: String?,
        msg_id: String?,
        msg_ope: Int?,
        msg_url: String?
    )

    fun sendImageMessages(
        memberId: String?,
        filePath: List<String>,
        conversationType: String?,
        msg_id: String?,
        msg_ope: Int?,
        msg_url: String?
    )

    fun sendVoiceMessage(memberId: String?, file: File?, audioDuration: String?, conversationType: String?, extra: String?)

    fun submitSendTask(targetId: String?, content: String?, listener: SendListener?, handler: SendHandler?, option: SendOption?)
}
