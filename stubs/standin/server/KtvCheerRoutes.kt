// Stand-in server part: the KTV room's cheer button (send_gifts_mock): a member's free cheers first, then one gold a cheer, each cheer kept.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The free cheers members have left and every cheer sent in a KTV room. */
class KtvCheers {
    class Cheer(val from: Accounts.Member, val roomId: Int, val gold: Int, val at: Long)

    /** Free cheers left by member id; a member starts with FREE. */
    val free = ConcurrentHashMap<String, Int>()

    val all: MutableList<Cheer> = CopyOnWriteArrayList()

    fun freeOf(member: Accounts.Member): Int = free.getOrPut(member.id) { FREE }

    companion object {
        const val FREE = 3
        /** What a cheer costs once the free ones are used. */
        const val PRICE = 1L
    }
}

object KtvCheerRoutes {

    fun install(server: StandInServer) {
        // PublicLiveKtvEncourageView: ope 0 reads the caller's free cheers; ope 1 cheers once in the
        // KTV room scene_id (mode 30) he is in, free while he has free cheers, else for PRICE gold.
        // Both answer the free cheers left.
        server.route("/member-asset/v1/send_gifts_mock") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val room = server.rooms.byId(request.param("scene_id")?.toIntOrNull()) ?: return@route server.fail(1, "房间不存在")
            if (room.mode != 30) return@route server.fail(1, "不是K歌房")
            if (room.members.none { it.id == me.id }) return@route server.fail(1, "你不在房间里")
            if (request.param("ope") != "1") return@route server.ok(mapOf("free_count" to server.ktvCheers.freeOf(me)))
            synchronized(server.pays) {
                val left = server.ktvCheers.freeOf(me)
                val gold = server.pays.gold[me.id] ?: 0L
                val cost = if (left > 0) 0L else KtvCheers.PRICE
                if (gold < cost) return@synchronized server.fail(50002, "余额不足")
                if (left > 0) server.ktvCheers.free[me.id] = left - 1 else server.pays.gold[me.id] = gold - cost
                server.ktvCheers.all.add(KtvCheers.Cheer(me, room.id, cost.toInt(), System.currentTimeMillis() / 1000))
                server.ok(mapOf("free_count" to server.ktvCheers.freeOf(me)))
            }
        }
    }
}
