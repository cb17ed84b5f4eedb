/*
 * Requests a message sync for a conversation; only conversationId is required, other arguments
 * default.
 */
package app.msg.callback

interface SyncMsgCallback {
    //同步会话消息
    fun syncMsg(conversationId: String, conversationType: String = "", callback: MsgListCallback ?= null, filter:MsgFilter ?= null, extra:MsgExtra ?= null)
}
