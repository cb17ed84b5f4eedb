// Stand-in server part: the invite shares members make toward the share reward task, counted per member.
package standin.server

import java.util.concurrent.ConcurrentHashMap

/** How many times each member shared his invite, by member id. */
class ShareRewards {
    val shares = ConcurrentHashMap<String, Int>()

    fun of(member: Accounts.Member): Int = shares[member.id] ?: 0
}

object ShareRewardRoutes {

    fun install(server: StandInServer) {
        // MomentApi.shareRewardTask (the close-friend invite page's share buttons): one more share
        // of the caller's invite toward the task.
        server.route("/member-asset/v1/share_reward_task") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            server.ok(mapOf("share_count" to server.shareRewards.shares.merge(me.id, 1, Int::plus)))
        }
    }
}
