// Stand-in server part: push channels (the app's PushChannelApi.updatePushChannel, /members/v1/push/ch/update):
// the push id each member's device reported per channel (getui, vivo, hw).
package standin.server

import java.util.concurrent.ConcurrentHashMap

/** The push ids members reported, per member id and channel. */
class PushChannels {
    val ids: MutableMap<String, MutableMap<String, String>> = ConcurrentHashMap()

    fun of(member: Accounts.Member): Map<String, String> = ids[member.id] ?: emptyMap()
}

object PushRoutes {

    fun install(server: StandInServer) {
        // A device's push id for one channel; a newer id for the same channel replaces the old one.
        server.route("/members/v1/push/ch/update") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val channel = request.param("channel")
            val pushId = request.param("push_id")
            if (channel.isNullOrEmpty() || pushId.isNullOrEmpty()) return@route server.fail(1, "channel and push_id required")
            server.pushChannels.ids.getOrPut(member.id) { ConcurrentHashMap() }[channel] = pushId
            server.ok(mapOf<String, Any>())
        }
    }
}
