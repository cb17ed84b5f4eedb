package app.conversation

import route2.Route2

/**
 * Process-wide record of the active conversation. matchesRoute is true only when active is set and
 * the route's conversation_id equals the stored id, and a missing id gives false.
 */
object CurrentConversation {

    private var conversationId: String = ""
    var active = false

    fun activate(conversationId: String) {
        this.active = true
        this.conversationId = conversationId
    }

    fun clear() {
        this.active = false
        this.conversationId = ""
    }

    fun matchesRoute(requireRoute: Route2): Boolean {
        return requireRoute.getString("conversation_id")?.let {
            active && conversationId == it
        } ?: false
    }
}
