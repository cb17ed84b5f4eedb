/*
 * BaseEvent pairing a non-null conversation id with an unread count integer.
 */
package app.msg.event

import app.base2.BaseEvent

class UnreadConversationEvent(val conversationId: String,val unReadCount: Int) : BaseEvent()
