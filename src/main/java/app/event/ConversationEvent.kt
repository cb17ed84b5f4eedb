/*
 * Event for conversation actions: the action is required, id and title default to null, and
 * isNeedSync defaults to false.
 */
package app.event

import app.base2.BaseEvent

/**
 * @des  im 的 动作
 */
class ConversationEvent(var action: Int, var conversationId: String? = null, var conversationTitle: String? = null, var isNeedSync: Boolean = false) : BaseEvent() {

    companion object
}
