// Stand-in server part: mounts (坐骑), the dress-up items of category "mount": the mount shop, buying one with gold, and riding or taking off the ones a member holds.
package standin.server

import java.util.concurrent.ConcurrentHashMap

/** The mount each member rides, by member id (a mount's id is its item's id). */
class Mounts {
    val riding = ConcurrentHashMap<String, Int>()
}

object MountRoutes {

    const val CATEGORY = "mount"

    fun json(item: DressUps.Item, using: Boolean) = mapOf(
        "id" to item.id, "name" to item.name, "price" to item.price, "cost_type" to item.costType, "wear_time" to item.wearDays,
        "category" to 0, "mount" to mapOf("mount_id" to item.id, "is_using" to using, "can_buy" to true, "level" to 1),
    )

    fun install(server: StandInServer) {
        // MemberAssetApi.getMountShopList: the mounts on sale.
        server.route("/member-asset/v1/mount/shop_list") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            server.ok(mapOf("gift" to server.dressUps.shop.filter { it.category == CATEGORY }.map { json(it, server.mounts.riding[me.id] == it.id) }))
        }
        // MemberAssetApi.getMountOwnList: the mounts the caller holds, the one he rides marked.
        server.route("/member-asset/v1/mount/own_list") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            server.ok(mapOf("gift" to server.dressUps.ownedBy(me).filter { it.category == CATEGORY }.distinctBy { it.id }
                .map { json(it, server.mounts.riding[me.id] == it.id) }))
        }
        // MemberAssetApi.buyMount: the caller buys mount gift_id for its price in gold; answers the mount.
        server.route("/member-asset/v1/mount/buy") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val item = server.dressUps.shop.firstOrNull { it.category == CATEGORY && it.id.toString() == request.param("gift_id") }
                ?: return@route server.fail(1, "坐骑不存在")
            synchronized(server.pays) {
                val gold = server.pays.gold[me.id] ?: 0L
                if (gold < item.price) return@synchronized server.fail(50002, "余额不足")
                server.pays.gold[me.id] = gold - item.price
                server.dressUps.ownedBy(me).add(item)
                server.ok(json(item, server.mounts.riding[me.id] == item.id))
            }
        }
        // MemberAssetApi.actMount: type 1 rides mount_id (one the caller holds), 0 takes it off; answers the mount.
        server.route("/member-asset/v1/mount/action") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val id = request.param("mount_id")?.toIntOrNull()
            val item = server.dressUps.ownedBy(me).firstOrNull { it.category == CATEGORY && it.id == id } ?: return@route server.fail(1, "未拥有该坐骑")
            when (request.param("type")) {
                "1" -> server.mounts.riding[me.id] = item.id
                "0" -> server.mounts.riding.remove(me.id, item.id)
                else -> return@route server.fail(1, "unknown action")
            }
            server.ok(json(item, server.mounts.riding[me.id] == item.id))
        }
    }
}
