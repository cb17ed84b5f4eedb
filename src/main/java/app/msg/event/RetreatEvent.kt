package app.msg.event

import app.base2.BaseEvent

/**
 * 当前会话撤回的消息内容
 */
class RetreatEvent(val retreatText: String?) : BaseEvent()
