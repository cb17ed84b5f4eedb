// Stand-in server part: gifts' effect files (zips of svga/mp4 files) as the app's gift downloader looks them up (GiftApi.getGiftResource, getGiftInfo) and fetches them.
package standin.server

import java.util.concurrent.ConcurrentHashMap

class GiftEffects {
    /** Each gift's effect file (a zip), by gift id. */
    val files = ConcurrentHashMap<Int, ByteArray>()
}

object GiftEffectRoutes {

    /** The path a gift's effect file is served on. */
    fun filePath(giftId: Int) = "/gift_res/gift_$giftId.zip"

    /** Publishes [zip] as the effect file of gift [giftId] (the operators' upload). */
    fun publish(server: StandInServer, giftId: Int, zip: ByteArray) {
        server.giftEffects.files[giftId] = zip
        server.route(filePath(giftId)) { server.giftEffects.files[giftId]?.let { StandInServer.Reply(200, "", it) } ?: server.fail(404, "no file") }
    }

    private fun effectUrl(server: StandInServer, giftId: Int): String? =
        if (server.giftEffects.files.containsKey(giftId)) server.baseUrl + filePath(giftId).removePrefix("/") else null

    fun install(server: StandInServer) {
        // GiftApi.getGiftResource: every gift that has an effect file, with its file's address.
        server.route("/member-asset/v1/resource") {
            val list = server.giftEffects.files.keys.sorted().map { id ->
                mapOf("id" to id.toString(), "url" to effectUrl(server, id), "compress_lower_url" to effectUrl(server, id))
            }
            server.ok(mapOf("count" to list.size, "resUrlList" to list))
        }

        // GiftApi.getGiftInfo: a gift on sale, with its effect file's address when it has one.
        server.route("/member-asset/v1/gift_info") { request ->
            val item = server.dressUps.shop.firstOrNull { it.id.toString() == request.param("gift_id") }
            if (item == null) {
                server.fail(1, "gift unknown")
            } else {
                server.ok(mapOf(
                    "id" to item.id, "name" to item.name, "price" to item.price, "cost_type" to item.costType,
                    "special_effects_url" to effectUrl(server, item.id), "compress_lower_url" to effectUrl(server, item.id),
                ))
            }
        }
    }
}
