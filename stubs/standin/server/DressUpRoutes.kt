// Stand-in server part: the dress-up mall (items on sale by category, bought with gold or piggy coupons, kept per member) as the app's MemberAssetApi reads and buys them.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class DressUps {
    /** An item on sale: [price] in gold (cost type 0) or piggy coupons (1), worn [wearDays] days. */
    class Item(val id: Int, val name: String, val category: String, val price: Int, val costType: Int = 0, val wearDays: Int = 0)

    val shop: MutableList<Item> = CopyOnWriteArrayList()

    /** The items each member holds, by member id, in the order got. */
    val owned = ConcurrentHashMap<String, MutableList<Item>>()

    fun ownedBy(member: Accounts.Member): MutableList<Item> = owned.computeIfAbsent(member.id) { CopyOnWriteArrayList() }

    /** The item each member wears, by member id and then by category. */
    val worn = ConcurrentHashMap<String, MutableMap<String, Int>>()

    fun wornBy(member: Accounts.Member): MutableMap<String, Int> = worn.computeIfAbsent(member.id) { ConcurrentHashMap() }
}

object DressUpRoutes {

    private fun json(item: DressUps.Item) = mapOf(
        "id" to item.id, "name" to item.name, "price" to item.price,
        "cost_type" to item.costType, "wear_time" to item.wearDays,
        // Items on sale are no backpack gifts (type 1, which the gift panel sends only while its
        // rest_count lasts).
        "category" to 0,
    )

    /** The category of items that frame_list's type asks for (the dress-up pages' numbers: titles, chat bubbles, pendants). */
    val FRAME_TYPES = mapOf(3 to "title", 5 to "chat_bubble", 11 to "pendant")

    fun install(server: StandInServer) {
        // MemberAssetApi.getFrameList: the items of kind type that the caller holds, the worn one marked.
        server.route("/member-asset/v1/frame_list") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val category = FRAME_TYPES[request.param("type")?.toIntOrNull()]
            val worn = server.dressUps.wornBy(me)
            server.ok(mapOf("item_list" to server.dressUps.ownedBy(me).filter { category == null || it.category == category }
                .groupBy { it.id }.values.map { items ->
                    val item = items.first()
                    mapOf("id" to item.id, "package_gift_id" to item.id, "name" to item.name, "rest_count" to items.size,
                        "pkg_gift_price" to item.price, "is_using" to (worn[item.category] == item.id))
                }))
        }

        // MemberAssetApi.wearAvatarFrame: ty 0 puts on the held item gift_id (its package id in
        // avatar_frame_id), ty 1 takes it off; answers the item, whether worn.
        server.route("/member-asset/v1/wear_frame") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val id = (request.param("gift_id") ?: request.param("avatar_frame_id"))?.toIntOrNull()
            val item = server.dressUps.ownedBy(me).firstOrNull { it.id == id } ?: return@route server.fail(1, "未拥有该装扮")
            when (request.param("ty") ?: "0") {
                "0" -> server.dressUps.wornBy(me)[item.category] = item.id
                "1" -> server.dressUps.wornBy(me).remove(item.category, item.id)
                else -> return@route server.fail(1, "unknown action")
            }
            server.ok(json(item) + ("is_using" to (server.dressUps.wornBy(me)[item.category] == item.id)))
        }

        // MemberAssetApi.getAsset: the caller's gold and piggy coupons.
        server.route("/member-asset/v1/asset") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            if (member == null) {
                server.fail(1, "member unknown")
            } else {
                server.ok(mapOf("total_count" to (server.pays.gold[member.id] ?: 0L), "piglet_num" to server.pays.piggyOf(member).sumOf { it.amount }))
            }
        }

        // MemberAssetApi.getGiftList: the items on sale in [category]; the gift panel's 绑关系 tab
        // (live_play_keepsake) lists the keepsakes relations are bound with (RelationRoutes),
        // as keepsake gifts (category 4).
        server.route("/member-asset/v1/gift_list") { request ->
            if (server.accounts.byToken(request.header("Authorization")) == null) {
                server.fail(1, "member unknown")
            } else if (request.param("category") == "live_play_keepsake") {
                server.ok(mapOf("gift" to server.relations.keepsakes.map {
                    mapOf("id" to it.id, "name" to it.name, "price" to it.price, "cost_type" to 0, "category" to 4)
                }))
            } else {
                server.ok(mapOf("gift" to server.dressUps.shop.filter { it.category == request.param("category") }.map(::json)))
            }
        }

        // MemberAssetApi.sendGift: buys gift_id of [category] for target_id, paid by the caller in
        // gold (sku_type rose) or piggy coupons (piglet), as the item's cost type asks. With
        // package_item_id (a gift from his backpack) one gift of that id he holds goes to target_id unpaid.
        server.route("/member-asset/v1/send_gifts") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("target_id"))
            val packageId = request.param("package_item_id")?.takeIf { it.isNotEmpty() && it != "0" }
            if (packageId != null && member != null && target != null) {
                val held = server.dressUps.ownedBy(member)
                return@route synchronized(held) {
                    val item = held.firstOrNull { it.id.toString() == packageId } ?: return@synchronized server.fail(50003, "背包里没有这个礼物了")
                    held.remove(item)
                    server.dressUps.ownedBy(target).add(item)
                    server.giftSends.all.add(GiftSends.Send(member, target, item, 1, System.currentTimeMillis() / 1000))
                    server.ok(mapOf("gift" to json(item), "count" to 1, "member" to mapOf("id" to member.id), "target" to mapOf("id" to target.id)))
                }
            }
            val item = server.dressUps.shop.firstOrNull { it.id.toString() == request.param("gift_id") && it.category == request.param("category") }
            val coupon = request.param("sku_type") == "piglet"
            when {
                member == null || target == null -> server.fail(1, "member unknown")
                item == null -> server.fail(1, "gift unknown")
                coupon != (item.costType == 1) -> server.fail(1, "wrong currency")
                else -> synchronized(server.pays) {
                    val gold = server.pays.gold[member.id] ?: 0L
                    val coupons = server.pays.piggyOf(member).sumOf { it.amount }
                    if ((if (coupon) coupons.toLong() else gold) < item.price) return@synchronized server.fail(50002, "余额不足")
                    if (coupon) server.pays.piggyOf(member).add(Pays.PiggyRecord(-item.price, item.name, System.currentTimeMillis() / 1000))
                    else server.pays.gold[member.id] = gold - item.price
                    server.dressUps.ownedBy(target).add(item)
                    server.giftSends.all.add(GiftSends.Send(member, target, item, 1, System.currentTimeMillis() / 1000))
                    server.ok(mapOf("gift" to json(item), "count" to 1, "member" to mapOf("id" to member.id), "target" to mapOf("id" to target.id)))
                }
            }
        }
    }
}
