// Stand-in server part: members' interest cards (兴趣卡), as the app's CardApi reads and edits them.
package standin.server

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Each member's interest cards by tag, as the member last saved them. */
class InterestCards {
    class Edit(val member: Accounts.Member, val cardType: String?, val roomId: String?, val card: JsonObject)

    /** Saved cards by member id and tag id. */
    val cards = ConcurrentHashMap<Pair<String, Int>, JsonObject>()

    /** The card type each saved card was saved with (the first type, 1, until saved with another). */
    val types = ConcurrentHashMap<Pair<String, Int>, Int>()
    val edits = CopyOnWriteArrayList<Edit>()
}

object InterestCardRoutes {

    fun install(server: StandInServer) {
        // CardApi.getAlteNia: uid's card for tag_id, asked by a logged-in member; a card never
        // saved comes back blank.
        server.route("/members/v1/interest_card/get") { request ->
            server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val tag = request.param("tag_id")?.toIntOrNull()
            val key = request.param("uid").orEmpty() to (tag ?: 0)
            val card = server.interestCards.cards[key] ?: JsonObject().apply { addProperty("card_id", tag) }
            server.ok(mapOf("card_type" to (server.interestCards.types[key] ?: 1), "card_info" to card))
        }
        // CardApi.editAlteNia: the caller saves his card (JSON body) under its card_id.
        server.route("/members/v1/interest_card/edit") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val card = request.json
            val tag = card?.get("card_id")?.takeUnless { it.isJsonNull }?.asInt
            when {
                member == null -> server.fail(1, "member unknown")
                card == null || tag == null -> server.fail(1, "no card")
                else -> {
                    val type = request.query["card_type"]?.toIntOrNull() ?: server.interestCards.types[member.id to tag] ?: 1
                    server.interestCards.cards[member.id to tag] = card
                    server.interestCards.types[member.id to tag] = type
                    server.interestCards.edits.add(InterestCards.Edit(member, request.query["card_type"], request.query["room_id"], card))
                    server.ok(mapOf("card_type" to type, "card_info" to card))
                }
            }
        }
        // CardApi.deleteAlteNia (tag_id): the caller's card of that tag is removed;
        // deletePictures (picture_ids[]): those pictures leave his cards.
        server.route("/members/v1/interest_card/delete") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val tag = request.param("tag_id")?.toIntOrNull()
            val pictures = request.values("picture_ids[]").toSet()
            if (tag != null) {
                if (server.interestCards.cards.remove(member.id to tag) == null) return@route server.fail(2, "兴趣卡不存在")
                server.interestCards.types.remove(member.id to tag)
                return@route server.ok(null)
            }
            var removed = 0
            server.interestCards.cards.filterKeys { it.first == member.id }.values.forEach { card ->
                card.entrySet().map { it.value }.filter { it.isJsonArray }.forEach { array ->
                    array.asJsonArray.removeAll { item ->
                        (item.isJsonObject && item.asJsonObject.get("id")?.takeUnless { it.isJsonNull }?.asString in pictures).also { if (it) removed++ }
                    }
                }
            }
            if (pictures.isEmpty() || removed == 0) server.fail(2, "图片不存在") else server.ok(null)
        }
    }
}
