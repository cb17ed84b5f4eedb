// Stand-in server part: the family shop (goods members exchange for family coins, each member's family coins, the exchanges made), as the app's family page shop tab (FragmentFamilyShop) reads and makes them.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class FamilyShops {
    /** A goods entry of the mall [scene] ("FamilyMall" the family shop), costing [cost] of [costType] (6 family coins). */
    class Goods(val id: Int, val name: String, val cost: Int, val costType: Int = 6, val scene: String = "FamilyMall", val icon: String? = null)

    /** An exchange [member] made of [goods]. */
    class Exchange(val member: Accounts.Member, val goods: Goods)

    val goods: MutableList<Goods> = CopyOnWriteArrayList()

    /** Each member's family coins, by member id. */
    val coins: MutableMap<String, Int> = ConcurrentHashMap()

    val exchanges: MutableList<Exchange> = CopyOnWriteArrayList()
}

object FamilyShopRoutes {

    fun install(server: StandInServer) {
        // SelvoFen.getShop: the goods of mall shop_scene and the caller's family coins.
        server.route("/member-asset/v1/tt_mall") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val shops = server.familyShops
            server.ok(
                mapOf(
                    "coin" to (shops.coins[member.id] ?: 0),
                    "list" to shops.goods.filter { it.scene == request.param("shop_scene") }.map {
                        mapOf("id" to it.id, "name" to it.name, "icon" to it.icon, "cost" to it.cost, "cost_type" to it.costType)
                    },
                )
            )
        }

        // SelvoFen.exchangeGoods (form gid, cost_type): the caller exchanges goods gid, paid in
        // family coins (cost_type 6); refused when the cost type is not the goods' or his coins
        // are short.
        server.route("/member-asset/v1/goods_exchange") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val shops = server.familyShops
            val goods = shops.goods.firstOrNull { it.id.toString() == request.param("gid") }
            when {
                goods == null -> server.fail(1, "商品不存在")
                goods.costType.toString() != request.param("cost_type") -> server.fail(1, "兑换方式不符")
                else -> synchronized(shops) {
                    val coins = shops.coins[member.id] ?: 0
                    if (coins < goods.cost) return@synchronized server.fail(1, "家族币不足")
                    shops.coins[member.id] = coins - goods.cost
                    shops.exchanges.add(FamilyShops.Exchange(member, goods))
                    server.ok(null)
                }
            }
        }
    }
}
