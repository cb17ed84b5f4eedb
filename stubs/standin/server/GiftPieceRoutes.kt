// Stand-in server part: gift pieces that members collect and compose into whole gifts, kept in their backpack (DressUps).
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The gifts that are composed from pieces, and the pieces each member holds. */
class GiftPieces {
    /** [need] pieces of a gift make one [gift] (an item on sale). */
    class Piece(val gift: DressUps.Item, val need: Int)

    val kinds: MutableList<Piece> = CopyOnWriteArrayList()

    /** The pieces each member holds, by member id and then by gift id. */
    val held = ConcurrentHashMap<String, MutableMap<Int, Int>>()

    fun heldBy(member: Accounts.Member): MutableMap<Int, Int> = held.computeIfAbsent(member.id) { ConcurrentHashMap() }
}

object GiftPieceRoutes {

    fun install(server: StandInServer) {
        // GiftApi2.getGiftPieceList (the gift panel's backpack tab): the pieces the caller holds,
        // each with how many make its gift, and the gifts of those kinds that his backpack holds.
        server.route("/member-asset/v1/gift_piece_list") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val held = server.giftPieces.heldBy(me)
            val kinds = server.giftPieces.kinds
            val pieces = kinds.filter { (held[it.gift.id] ?: 0) > 0 }.map {
                mapOf("id" to it.gift.id, "name" to it.gift.name, "cost_type" to it.gift.costType,
                    "rest_count" to held[it.gift.id], "pkg_gift_price" to it.need)
            }
            val gifts = server.dressUps.ownedBy(me).filter { item -> kinds.any { it.gift.id == item.id } }.groupBy { it.id }.values.map { items ->
                val item = items.first()
                // Held, such a gift costs nothing to send (price 0); pkg_gift_price is what it is worth.
                mapOf("id" to item.id, "name" to item.name, "price" to 0, "cost_type" to item.costType,
                    "package_gift_id" to item.id, "rest_count" to items.size, "pkg_gift_price" to item.price)
            }
            server.ok(mapOf("gift_pieces_list" to pieces, "overlay_gift_list" to listOf(mapOf("package_gifts" to gifts))))
        }

        // GiftApi2.composeGiftPiece: turns the caller's pieces of gift item_id into one gift in his
        // backpack, when he holds enough of them.
        server.route("/member-asset/v1/gift_piece_compose") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val kind = server.giftPieces.kinds.firstOrNull { it.gift.id.toString() == request.param("item_id") } ?: return@route server.fail(1, "碎片不存在")
            val held = server.giftPieces.heldBy(me)
            synchronized(held) {
                val have = held[kind.gift.id] ?: 0
                if (have < kind.need) return@synchronized server.fail(1, "碎片不足，还差${kind.need - have}个")
                held[kind.gift.id] = have - kind.need
                server.dressUps.ownedBy(me).add(kind.gift)
                server.ok(mapOf("id" to kind.gift.id, "name" to kind.gift.name, "price" to kind.gift.price, "cost_type" to kind.gift.costType))
            }
        }
    }
}
