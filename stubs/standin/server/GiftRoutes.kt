// Stand-in server part: gifts sent to several members at once and the backpack's gifts, paid from the members' gold and kept per member (DressUps), with every send kept as a record (gift and consume records, the guard wall of who gave a member most).
package standin.server

import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

/** Every gift sent, in order. */
class GiftSends {
    class Send(val from: Accounts.Member, val to: Accounts.Member, val item: DressUps.Item, val count: Int, val at: Long)

    val all: MutableList<Send> = CopyOnWriteArrayList()

    /** The guards who hid themselves on a member's guard wall, as "guard id>member id". */
    val hiddenGuards: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
}

object GiftRoutes {

    private fun member(m: Accounts.Member) = mapOf("id" to m.id, "member_id" to m.memberId, "nickname" to m.nickname, "avatar_url" to m.avatar)

    fun install(server: StandInServer) {
        // GiftApi2.sendMultiGift: gift_count of gift_id to each member of target_id_list[], paid by
        // the caller in gold (rose) or piggy coupons (piglet) for all of them, or for none.
        server.route("/member-asset/v1/send_gifts_multi") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            // The form keeps one value a key, so the list's repeated keys are read off the body.
            val ids = request.body.split('&').map { it.split('=', limit = 2).map { p -> URLDecoder.decode(p, "UTF-8") } }
                .filter { it.size == 2 && it[0].startsWith("target_id_list") }.map { it[1] }
            val targets = ids.distinct().map { server.accounts.byMemberId(it) ?: return@route server.fail(1, "member unknown") }
            val item = server.dressUps.shop.firstOrNull { it.id.toString() == request.param("gift_id") } ?: return@route server.fail(1, "gift unknown")
            val count = request.param("gift_count")?.toIntOrNull()?.takeIf { it > 0 } ?: 1
            val coupon = request.param("sku_type") == "piglet"
            when {
                targets.isEmpty() -> server.fail(1, "请选择送礼对象")
                targets.any { it.id == me.id } -> server.fail(1, "不能给自己送礼物")
                coupon != (item.costType == 1) -> server.fail(1, "wrong currency")
                else -> synchronized(server.pays) {
                    val cost = item.price.toLong() * count * targets.size
                    val gold = server.pays.gold[me.id] ?: 0L
                    val coupons = server.pays.piggyOf(me).sumOf { it.amount }.toLong()
                    if ((if (coupon) coupons else gold) < cost) return@synchronized server.fail(50002, "余额不足")
                    if (coupon) server.pays.piggyOf(me).add(Pays.PiggyRecord(-cost.toInt(), item.name, System.currentTimeMillis() / 1000))
                    else server.pays.gold[me.id] = gold - cost
                    val now = System.currentTimeMillis() / 1000
                    targets.forEach { to ->
                        repeat(count) { server.dressUps.ownedBy(to).add(item) }
                        server.giftSends.all.add(GiftSends.Send(me, to, item, count, now))
                    }
                    server.ok(mapOf(
                        "gift" to mapOf("id" to item.id, "name" to item.name, "price" to item.price, "cost_type" to item.costType),
                        "count" to count, "member" to member(me), "target" to member(targets.first()), "targets" to targets.map(::member),
                    ))
                }
            }
        }

        // GiftApi2.getPackageList: the gifts of [category] that the caller holds, one entry a
        // gift with how many he holds.
        server.route("/member-asset/v1/package_list") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val held = server.dressUps.ownedBy(me).filter { it.category == request.param("category") }.groupBy { it.id }
            server.ok(mapOf("free_cp_blind_box_times" to 0, "item_list" to listOf(mapOf("package_gifts" to held.values.map { items ->
                val item = items.first()
                mapOf("id" to item.id, "name" to item.name, "price" to item.price, "cost_type" to item.costType,
                    "category" to 1, "package_gift_id" to item.id, "rest_count" to items.size, "count" to items.size)
            }))))
        }

        // FileUtils.sendGiftList / receiveGiftList: the gifts the caller sent or received, latest
        // first, RECORD_PAGE a page counted from 1.
        listOf("/member-asset/v1/send_gift_records" to true, "/member-asset/v1/receive_gift_records" to false).forEach { (path, sent) ->
            server.route(path) { request ->
                val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
                val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
                val records = server.giftSends.all.filter { (if (sent) it.from else it.to).id == me.id }.reversed()
                    .drop((page - 1) * RECORD_PAGE).take(RECORD_PAGE)
                server.ok(mapOf("record_list" to records.map {
                    val other = if (sent) it.to else it.from
                    mapOf("created_timestamp" to it.at, "desc" to "${it.item.name}×${it.count} ${other.nickname.orEmpty()}", "amount" to it.count,
                        "cost_count" to it.item.price * it.count, "cost_type" to it.item.costType)
                }))
            }
        }

        // FileUtils.consumeList: the gifts the caller paid for in gold, latest first, RECORD_PAGE a page.
        server.route("/member-asset/v1/consume_records") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val format = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val records = server.giftSends.all.withIndex().filter { it.value.from.id == me.id && it.value.item.costType == 0 }.reversed()
                .drop((page - 1) * RECORD_PAGE).take(RECORD_PAGE)
            server.ok(mapOf("consume_asset_list" to records.map { (i, send) ->
                mapOf("id" to "$i", "gift_id" to "${send.item.id}", "gift_price" to "${send.item.price * send.count}",
                    "desc" to "送给${send.to.nickname.orEmpty()} ${send.item.name}×${send.count}", "created_at_date" to format.format(java.util.Date(send.at * 1000)))
            }))
        }

        // MemberApi.getGiftInfo: gift gift_id on sale, its bean bare (the caller reads no envelope).
        server.route("/gifts/v1/info") { request ->
            val item = server.dressUps.shop.firstOrNull { it.id.toString() == request.param("gift_id") } ?: return@route server.fail(1, "gift unknown")
            StandInServer.Reply(200, server.gson.toJson(mapOf("id" to item.id, "name" to item.name, "price" to item.price, "cost_type" to item.costType)))
        }

        // GiftWallApi.getGiftWall (show_type 0: the list) and getGiftGuard (show_type 1: the list
        // with the first guard): the gifts target_id received, by gift.
        server.route("/member-asset/v1/gift_wall") { request ->
            server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val target = server.accounts.byMemberId(request.param("target_id")) ?: return@route server.fail(1, "member unknown")
            val wall = server.giftSends.all.filter { it.to.id == target.id }.groupBy { it.item.id }.values.map { sends ->
                val item = sends.first().item
                val num = sends.sumOf { it.count }
                mapOf("id" to item.id, "name" to item.name, "num" to num, "price" to item.price, "total_price" to item.price * num, "category" to 1)
            }.sortedByDescending { it["total_price"] as Int }
            if (request.param("show_type") != "1") return@route server.ok(wall)
            val top = guards(server, target).firstOrNull()
            server.ok(mapOf("gift_wall" to wall, "guard" to top?.let {
                mapOf("member" to member(it.first), "value" to it.second, "is_show" to true, "status" to 1, "rank" to 1)
            }))
        }

        // GuardApi.fetchGuardRank: who sent target_id the most gold, RECORD_PAGE a page from 1.
        server.route("/member-asset/v1/guard_rank") { request ->
            server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val target = server.accounts.byMemberId(request.param("target_id")) ?: return@route server.fail(1, "member unknown")
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            server.ok(guardList(server, target).drop((page - 1) * RECORD_PAGE).take(RECORD_PAGE))
        }

        // GuardApi.updateGuardStatus: the caller shows (status 1) or hides (0) himself on the
        // guard wall of target_id, if he guards that member; answers the wall.
        server.route("/member-asset/v1/guard_status") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val target = server.accounts.byMemberId(request.param("target_id")) ?: return@route server.fail(1, "member unknown")
            if (guards(server, target).none { it.first.id == me.id }) return@route server.fail(1, "你还不是TA的守护")
            if (request.param("status") == "0") server.giftSends.hiddenGuards.add("${me.id}>${target.id}")
            else server.giftSends.hiddenGuards.remove("${me.id}>${target.id}")
            server.ok(guardList(server, target))
        }
    }

    /** The members who sent [target] gifts, with the gold they spent, most first. */
    private fun guards(server: StandInServer, target: Accounts.Member) =
        server.giftSends.all.filter { it.to.id == target.id }.groupBy { it.from.id }.values
            .map { sends -> sends.first().from to sends.sumOf { it.item.price.toLong() * it.count } }.sortedByDescending { it.second }

    private fun guardList(server: StandInServer, target: Accounts.Member) = guards(server, target).mapIndexed { i, (m, value) ->
        mapOf("member" to member(m) + mapOf("member_id" to m.memberId), "rank" to i + 1, "value" to value, "isTopGuard" to (i == 0),
            "status" to if ("${m.id}>${target.id}" in server.giftSends.hiddenGuards) 0 else 1)
    }

    /** Gift records in one page. */
    const val RECORD_PAGE = 20
}
