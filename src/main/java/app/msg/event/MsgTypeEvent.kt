/*
 * BaseEvent pairing a nullable message id with a required type; the companion is empty.
 */
package app.msg.event

import app.base2.BaseEvent

/**
 * 根据MsgId更新MsgItem视图信息
 */
class MsgTypeEvent(
    val msgId: String?,
    val type: String
) : BaseEvent() {
    companion object
}
