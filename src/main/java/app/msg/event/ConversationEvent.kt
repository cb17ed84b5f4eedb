/*
 * BaseEvent carrying a non-null, read-only conversation id string.
 */
package app.msg.event

import app.base2.BaseEvent

class ConversationEvent(val conversationId: String) : BaseEvent()
