// Stand-in server part: the chat's gift setting (the note a member's chat partners get instead of the gift panel) as the app's ChatApiService reads it.
package standin.server

import java.util.concurrent.ConcurrentHashMap

class ChatGifts {
    /** The note shown to whoever taps the gift button in a chat with a member, by that member's id; none: gifts open. */
    val toastTo = ConcurrentHashMap<String, String>()
}

object ChatGiftRoutes {
    fun install(server: StandInServer) {
        // ChatApiService.getMsgAbConfig: whether the caller may send target_id gifts in their chat,
        // and the note he gets instead when the target set one.
        server.route("/chats/v1/ab_config") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("target_id"))
            if (member == null || target == null) {
                server.fail(1, "member unknown")
            } else {
                val toast = server.chatGifts.toastTo[target.id]
                server.ok(mapOf("can_chat_send_gift" to (toast == null), "toast_on_click_send_gift" to toast))
            }
        }
    }
}
