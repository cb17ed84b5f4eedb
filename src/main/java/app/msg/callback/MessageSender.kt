package app.msg.callback

import java.io.File

/**
 * Optional arguments default to null, so callers pass only what a send needs. conversationType is
 * required for text and image sends but nullable for file sends. File sends take msgOpe as a
 * String, while text and image sends take msg_ope as an Int. syncMsg has the same signature and
 * defaults as SyncMsgCallback.
 */
interface MessageSender {
    /**
     * 发送文本消息
     * @param memberId 会员ID
     * @param content 消息内容
     * @param risk_type 风控类型
     * @param conversationId 会话ID
     * @param quickWordsId 常用语 ID
     * @param aiMsgId AI消息ID
     * @param aiMsgEdit AI消息是否编辑
     * @param aiReplyCharactor AI回复的性格
     */
    fun sendMessageText(
        memberId: String,
        content: String,
        conversationType: String,
        risk_type: String? = null,
        conversationId: String? = null,
        quickWordsId: String? = null,
        aiMsgId: String? = null,
        aiMsgEdit: Int? = null,
        aiReplyCharactor: String? = null,
        msgId: String? = null,
        msg_ope: Int? = null,
        msg_url: String? = null
    )

    /**
     * 发送图片消息
     * @param memberId 会员ID
     * @param filePath 图片路径
     * @param conversationType 会话类型
     * @param msgId 消息ID
     * @param msg_ope 消息专属操作类型
     * @param msg_url 消息专属url
     */
    fun sendMessageImages(
        memberId: String,
        filePath: List<String>,
        conversationType: String,
        msgId: String? = null,
        msg_ope: Int? = null,
        msg_url: String? = null
    )

    /**
     * 同步会话的消息
     * @param conversationId 会话ID
     * @param conversationType 会话类型
     * @param callback 回调
     * @param filter 过滤器
     */
    fun syncMsg(conversationId: String, conversationType: String = "", callback: MsgListCallback ?= null, filter: MsgFilter?= null, extra: MsgExtra?= null)

    /**
     * 发送文件消息
     * @param conversationId 会话ID
     * @param file 文件
     * @param conversationType 会话类型
     * @param msgType 消息类型
     * @param msgOpe 消息专属操作
     */
    fun sendMessageFile(conversationId: String, file: File,conversationType: String?= null, msgType: String, msgOpe: String?= null)
}
