package app.msg.event

import app.base2.BaseEvent

/** Asks the conversation list to drop the conversation with this id. */
class DeleteConversationEvent(val conversationId: String) : BaseEvent()
