/*
 * Event carrying an optional conversation id that defaults to null.
 */
package app.message.bean

import app.base2.BaseEvent

class ConversationRequest(var conversationId: String? = null) : BaseEvent()
