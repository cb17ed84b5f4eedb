// Stand-in server part: the recharge products, members' gold and the orders made for them, as the app's recharge screen reads and makes them; no payment is ever taken here, so orders stay unpaid and gold unchanged.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Pays {
    class Product(val id: String, val name: String, val price: String, val coins: Int)

    class Order(val outTradeNo: String, val member: Accounts.Member, val product: Product, val method: String,
                val createdAt: Long = System.currentTimeMillis() / 1000) {
        /** Never set by the stand-in itself: no payment is taken here (a test's own call may set it). */
        @Volatile
        var paid = false
    }

    /** The products on sale, in the order shown. */
    val products: MutableList<Product> = CopyOnWriteArrayList()

    /** The pay methods offered, in order; the first is the default. */
    val methods: MutableList<String> = CopyOnWriteArrayList(listOf("alipay"))

    val orders: MutableList<Order> = CopyOnWriteArrayList()

    /** Gold by member id. */
    val gold = ConcurrentHashMap<String, Long>()

    /** The Alipay discount offered on a product (its tip), by product id. */
    val aliPayTips = ConcurrentHashMap<String, String>()

    /** A change of a member's piggy coupons, at a time in seconds. */
    class PiggyRecord(val amount: Int, val desc: String, val createdAt: Long)

    /** Piggy-coupon changes by member id, oldest first; the balance is their sum. */
    val piggy = ConcurrentHashMap<String, MutableList<PiggyRecord>>()

    fun piggyOf(member: Accounts.Member): MutableList<PiggyRecord> = piggy.computeIfAbsent(member.id) { CopyOnWriteArrayList() }
}

object PayRoutes {

    /** Piggy-coupon records in one page. */
    const val PIGGY_PAGE_SIZE = 20

    fun install(server: StandInServer) {
        // FileUtils.products: the products on sale and the pay methods for them.
        server.route("/products/v1/list") { request ->
            if (server.accounts.byToken(request.header("Authorization")) == null) {
                server.fail(1, "member unknown")
            } else {
                server.ok(
                    mapOf(
                        "category" to request.param("category"),
                        "products" to server.pays.products.map { mapOf("id" to it.id, "name" to it.name, "price" to it.price, "sku_count" to it.coins) },
                        "pay_methods" to server.pays.methods,
                        "default_pay_method" to server.pays.methods.firstOrNull(),
                    )
                )
            }
        }

        // PayApi.getAliPayActivity: the Alipay discount on product_id (operation_tip, none when
        // the product has no discount).
        server.route("/products/v1/ali_activity") { request ->
            val product = server.pays.products.firstOrNull { it.id == request.param("product_id") }
            when {
                server.accounts.byToken(request.header("Authorization")) == null -> server.fail(1, "member unknown")
                product == null -> server.fail(1, "product unknown")
                else -> server.ok(mapOf("operation_tip" to server.pays.aliPayTips[product.id]))
            }
        }

        // FileUtils.newRose: the caller's gold.
        server.route("/member-asset/v1/rose") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            if (member == null || server.accounts.byMemberId(request.param("member_id")) != member) {
                server.fail(1, "member unknown")
            } else {
                server.ok(mapOf("gold" to (server.pays.gold[member.id] ?: 0L), "unsettled_gold" to 0))
            }
        }

        // PiggyApi.balance: the caller's gold and piggy coupons.
        server.route("/member-asset/v1/piggy/balance") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            if (member == null) {
                server.fail(1, "member unknown")
            } else {
                server.ok(mapOf("total_count" to (server.pays.gold[member.id] ?: 0L), "piglet_num" to server.pays.piggyOf(member).sumOf { it.amount }))
            }
        }

        // PiggyApi.records: the caller's piggy-coupon changes, latest first, pages counted from 1.
        server.route("/member-asset/v1/piggy/records") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val page = request.param("page")?.toIntOrNull() ?: 1
            if (member == null) {
                server.fail(1, "member unknown")
            } else {
                val records = server.pays.piggyOf(member).reversed().drop((page - 1).coerceAtLeast(0) * PIGGY_PAGE_SIZE).take(PIGGY_PAGE_SIZE)
                server.ok(mapOf("record_list" to records.map { mapOf("amount" to it.amount, "desc" to it.desc, "created_timestamp" to it.createdAt) }))
            }
        }

        // PayApi.createAliPayOrder: a PayData JSON body; makes an order for product_id and answers
        // the Alipay order string the app hands to the Alipay client.
        server.route("/pays/v1/alipay_app") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val product = server.pays.products.firstOrNull { it.id == request.param("product_id") }
            when {
                member == null -> server.fail(1, "member unknown")
                product == null -> server.fail(1, "product unknown")
                "alipay" !in server.pays.methods -> server.fail(1, "pay method not offered")
                else -> {
                    val order = Pays.Order(server.accounts.newSecret(8), member, product, "alipay")
                    server.pays.orders.add(order)
                    server.ok(
                        mapOf(
                            "out_trade_no" to order.outTradeNo,
                            "pay_sign_mode" to "pay",
                            "alipay_app" to mapOf("sign_str" to "out_trade_no=${order.outTradeNo}&total_fee=${product.price}", "total_fee" to product.price),
                        )
                    )
                }
            }
        }

        // FileUtils.dealRecordList: the caller's orders, latest first, a page of PIGGY_PAGE_SIZE;
        // the stand-in never sees one paid, so each shows result_code 0 (cancelled).
        server.route("/pays/v1/records") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val format = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            server.ok(server.pays.orders.filter { it.member.id == member.id }.reversed().drop((page - 1) * PIGGY_PAGE_SIZE).take(PIGGY_PAGE_SIZE).map {
                mapOf("created_at" to format.format(java.util.Date(it.createdAt * 1000)), "desc" to it.product.name, "out_trade_no" to it.outTradeNo,
                    "result_code" to 0, "total_fee" to ((it.product.price.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO) * java.math.BigDecimal(100)).toInt())
            })
        }
    }
}
