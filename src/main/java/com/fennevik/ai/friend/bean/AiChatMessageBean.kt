/*
 * Models one AI chat message parsed from JSON, plus local fields for feedback, send tracking and
 * failure state. Gson also maps the unannotated fields, under their own property names.
 */
package com.fennevik.ai.friend.bean

import session.UserSession as AccountUtil
import com.daltavia.core.common.bean.BaseBean as BaseModel
import com.google.gson.annotations.SerializedName
import com.cydanix.core.common.data.member.Member

/**
 * feedbackType starts at -1, and msgSendUUID starts as an empty string rather than null.
 */
data class AiChatMessageBean(
    @SerializedName("session_id")
    var sessionId: String? = null,
    @SerializedName("id")
    var msgId: Long? = null,
    @SerializedName("scene_id")
    var sceneId: String? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("tts")
    var tts: String? = null,
    @SerializedName("created_at")
    var createdAt: Long? = null,
    @SerializedName("receive_at")
    var receiveAt: Long? = null,
    @SerializedName("task_over")
    var taskOver: Boolean = false,
    @SerializedName("sender")
    var sender: Member? = null,
    @SerializedName("receiver")
    var receiver: Member? = null,
    @SerializedName("msgType")
    var msgType: String = MESSAGE_TYPE_TTS_TEXT,
    var feedbackType: Int = -1,
    var msgSendUUID: String? = "",
    var isSendFailedMsg: Boolean = false //消息发送失败时的标记
) : BaseModel() {
    /**
     * msgType defaults to MESSAGE_TYPE_TTS_TEXT; the other constant marks a message awaiting the
     * AI reply.
     */
    companion object {
        const val MESSAGE_TYPE_TTS_TEXT:String = "AI_FRIEND"
        const val MESSAGE_TYPE_WAITING_AI_REPLY:String = "waiting_ai_apply"
    }
    // 发送者是否为当前登录用户
    fun isSelfSend(): Boolean {
        // A null sender yields null, which equals the member id only if getMemberId() also returns
        // null.
        return sender?.id == AccountUtil.getMemberId()
    }
}
