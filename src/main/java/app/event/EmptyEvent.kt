package app.event

import app.base2.BaseEvent

/**
 * 空事件
 */
class EmptyEvent : BaseEvent()
