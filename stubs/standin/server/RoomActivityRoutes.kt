// Stand-in server part: the voice rooms' activities: the room's activity banner, its star-league level, and confession cards sent with a gift.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/** The rooms' activity banners and star-league levels, and the confession cards members sent. */
class RoomActivities {
    /** A banner the operators show in room [roomId] (in every room when null), with its text, picture and page. */
    class Banner(val content: String, val imageUrl: String? = null, val jumpUrl: String? = null, val roomId: Int? = null)

    /** A confession card: [from]'s words to [to], sent with [gift]. */
    class BeneCard(val id: Long, val from: Accounts.Member, val to: Accounts.Member, val content: String, val gift: DressUps.Item?,
        val at: Long = System.currentTimeMillis() / 1000)

    val banners: MutableList<Banner> = CopyOnWriteArrayList()

    /** Each room's star-league level, by room id (0 when absent). */
    val starLevels = ConcurrentHashMap<Int, Int>()

    val beneCards: MutableList<BeneCard> = CopyOnWriteArrayList()
    private val nextBeneId = AtomicLong(1)

    fun newBeneId() = nextBeneId.getAndIncrement()

    /** The banner of room [roomId]: its own first, else one for every room. */
    fun bannerOf(roomId: Int) = banners.firstOrNull { it.roomId == roomId } ?: banners.firstOrNull { it.roomId == null }
}

object RoomActivityRoutes {

    /** The most a confession may say (the send dialog counts to 150). */
    private const val CONFESSION_MAX = 150

    /** The text of the card's link in the receiver's chat. */
    const val CARD_LINK_TEXT = "查看表白卡"

    private fun member(m: Accounts.Member) = mapOf("id" to m.id, "member_id" to m.memberId, "nickname" to m.nickname, "avatar_url" to m.avatar)

    fun install(server: StandInServer) {
        // DranoLorApi.getActivityBanner: the activity banner of room_id, or none.
        server.route("/v1/activity/banner") { request ->
            server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull()) ?: return@route server.fail(1, "房间不存在")
            val banner = server.roomActivities.bannerOf(room.id) ?: return@route server.ok(null)
            server.ok(mapOf("content" to banner.content, "avatar_url" to banner.imageUrl, "jump_url" to banner.jumpUrl))
        }

        // DranoLorApi.getStarLeagueInfo: room_id's star-league level.
        server.route("/v1/activity/star_league/info") { request ->
            server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull()) ?: return@route server.fail(1, "房间不存在")
            server.ok(mapOf("level" to (server.roomActivities.starLevels[room.id] ?: 0)))
        }

        // DranoLorApi.publishBeneCard (the confession dialog of a confession gift): the caller's
        // words (content) to target, sent with gift (paid in gold) or with his package gift
        // pack_id; the target finds the card's link in their chat.
        server.route("/v1/activity/bene_card/publish") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val target = server.accounts.byMemberId(request.param("target")) ?: return@route server.fail(1, "请选择表白对象")
            val content = request.param("content").orEmpty().trim()
            val packId = request.param("pack_id")?.toIntOrNull()?.takeIf { it > 0 }
            val giftId = request.param("gift")?.toIntOrNull()
            when {
                target.id == me.id -> return@route server.fail(1, "不能向自己表白")
                content.isEmpty() -> return@route server.fail(1, "输入不能为空")
                content.length > CONFESSION_MAX -> return@route server.fail(1, "表白内容不能超过${CONFESSION_MAX}字")
            }
            synchronized(server.pays) {
                val gift: DressUps.Item
                if (packId != null) {
                    // A package gift is taken from what the caller holds.
                    val held = server.dressUps.ownedBy(me)
                    gift = held.firstOrNull { it.id == packId } ?: return@synchronized server.fail(1, "礼物不足")
                    held.remove(gift)
                } else {
                    gift = server.dressUps.shop.firstOrNull { it.id == giftId } ?: return@synchronized server.fail(1, "gift unknown")
                    val gold = server.pays.gold[me.id] ?: 0L
                    if (gold < gift.price) return@synchronized server.fail(50002, "余额不足")
                    server.pays.gold[me.id] = gold - gift.price
                }
                server.dressUps.ownedBy(target).add(gift)
                server.giftSends.all.add(GiftSends.Send(me, target, gift, 1, System.currentTimeMillis() / 1000))
                val card = RoomActivities.BeneCard(server.roomActivities.newBeneId(), me, target, content, gift)
                server.roomActivities.beneCards.add(card)
                // The receiver gets the card's link in their chat (MsgTextLinkUtils opens it).
                server.chats.send(me, target, "<a href=\"cydanix://app/confession/card/detail?bene_id=${card.id}\">$CARD_LINK_TEXT</a>")
                server.ok(mapOf("bene_id" to card.id))
            }
        }

        // DranoLorApi.getBeneCardDetail: the confession card bene_id, for its sender or receiver.
        server.route("/v1/activity/bene_card/card_detail") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val card = server.roomActivities.beneCards.firstOrNull { it.id.toString() == request.param("bene_id") }
                ?: return@route server.fail(1, "表白卡不存在")
            if (me.id != card.from.id && me.id != card.to.id) return@route server.fail(1, "无权查看")
            server.ok(mapOf("from" to member(card.from), "to" to member(card.to), "content" to card.content))
        }
    }
}
