// Stand-in server part: the rooms' tasks, matching, anchors' and room games' calls under /v1/room, /v1/match, /v1/anchor, /v1/game and /v1/game_pk.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Marks members gave each other after a matched room, CP unlock cards bought and sped-up CP waits. */
class RoomMatches {
    /** A mark: [from] gave [to] the labels [labels]. */
    class Mark(val from: Accounts.Member, val to: Accounts.Member, val labels: List<Int>)

    val marks: MutableList<Mark> = CopyOnWriteArrayList()

    /** Members who paid to speed up their wait in the CP queue, by member id. */
    val sped: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** CP unlock cards each member holds, by member id. */
    val cards: MutableMap<String, Int> = ConcurrentHashMap()
}

object RoomMatchRoutes {

    /** Every value a form body gives for [key] (a list field such as ids[] repeats it). */
    fun formValues(request: StandInServer.Request, key: String): List<String> =
        request.body.split('&').mapNotNull { pair ->
            val i = pair.indexOf('=')
            if (i < 0 || java.net.URLDecoder.decode(pair.substring(0, i), "UTF-8") != key) null
            else java.net.URLDecoder.decode(pair.substring(i + 1), "UTF-8")
        }

    fun install(server: StandInServer) {
        fun me(request: StandInServer.Request) = server.accounts.byToken(request.header("Authorization"))

        // Reports of what the member did or saw; acknowledged.
        for (path in listOf("/v1/room/active_report", "/v1/big-recom-match/report", "/v1/game/lobby/match_push_report")) {
            server.route(path) { _ -> server.ok(null) }
        }

        // DranoLorApi.getTaskHeartProgress: the room's heart task; the server keeps none running, so there is no progress to show.
        server.route("/v1/room/task_heart/progress") { request ->
            me(request) ?: return@route server.fail(1, "member unknown")
            server.rooms.byId(request.param("room_id")?.toIntOrNull()) ?: return@route server.fail(1, "房间不存在")
            server.ok(null)
        }

        // DranoLorApi.roundConsummateHeartTask: a round of the heart task ends with the target; both must be in the room.
        server.route("/v1/room/task_heart/round_consummate") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull()) ?: return@route server.fail(1, "房间不存在")
            val target = request.param("target")
            when {
                room.members.none { it.id == me.id } -> server.fail(1, "你不在房间里")
                room.members.none { it.id == target || it.memberId == target } -> server.fail(1, "对方已离开房间")
                else -> server.ok(null)
            }
        }

        // DranoLorApi.buyCards: buy_count CP unlock cards at cost_price gold each, paid from the caller's gold; the cards he holds come back.
        server.route("/v1/room/task_relation/buy_cards") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val count = request.param("buy_count")?.toIntOrNull() ?: 0
            val price = request.param("cost_price")?.toIntOrNull() ?: -1
            synchronized(server.pays) {
                val gold = server.pays.gold[me.id] ?: 0L
                when {
                    count <= 0 || price < 0 -> server.fail(1, "参数错误")
                    gold < count.toLong() * price -> server.fail(50002, "余额不足")
                    else -> {
                        server.pays.gold[me.id] = gold - count.toLong() * price
                        server.ok(mapOf("can_used" to server.roomMatches.cards.merge(me.id, count, Int::plus)))
                    }
                }
            }
        }

        // DranoLorApi.jumpTo3rdRoom: after the CP game in room scene_id the caller and his partner move on to a
        // room of their own (the caller's, a two-person room, mode 21): both leave the game's room and enter it.
        server.route("/v1/room/task_relation/to_3rd_room") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val target = server.accounts.byMemberId(request.param("target_id")) ?: return@route server.fail(1, "用户不存在")
            val from = server.rooms.byId(request.param("scene_id")?.toIntOrNull()) ?: return@route server.fail(1, "房间不存在")
            if (listOf(me, target).any { m -> from.members.none { it.id == m.id } }) return@route server.fail(1, "对方已离开房间")
            val room = server.rooms.ownedBy(me)?.takeIf { it.id != from.id } ?: server.rooms.open(me, "${me.nickname}的小屋", 21)
            for (member in listOf(me, target)) {
                from.members.removeIf { it.id == member.id }
                server.roomSessions.seatsOf(from).entries.removeIf { it.value.id == member.id }
                server.rooms.join(room, member)
            }
            server.ok(mapOf("room_id" to room.id, "mode" to room.mode, "room_type" to room.roomType))
        }

        // DranoLorApi.getPopBoss: whether the boss popup shows today; the server keeps no boss orders.
        server.route("/v1/match/pop_boss") { request ->
            me(request) ?: return@route server.fail(1, "member unknown")
            server.ok(mapOf("need_pop_today" to false))
        }

        // ChatApiService.popBossRob: takes a boss's order; the server keeps no such orders, so it is gone.
        server.route("/v1/match/pop_boss_rob") { request ->
            me(request) ?: return@route server.fail(1, "member unknown")
            server.accounts.byMemberId(request.param("target_id")) ?: return@route server.fail(1, "用户不存在")
            server.fail(1, "订单已失效")
        }

        // ApiService.getTopEncounterPopup: the first other member waiting to be met, if any (none: a popup without a member).
        server.route("/v1/match/pop_up/meet") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val other = server.encounters.waiting.firstOrNull { it.id != me.id } ?: return@route server.ok(emptyMap<String, Any>())
            server.ok(mapOf("id" to other.id, "member_id" to other.memberId, "sex" to other.sex, "nickname" to other.nickname,
                "age_str" to other.age?.toString(), "tags" to emptyList<String>(), "avatar_url" to other.avatar))
        }

        // MemberApi.pretendMatch: the caller is shown as matching with the target, who must exist; the ApiResult names their chat.
        server.route("/v1/match/pretend_matching") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val target = server.accounts.byMemberId(request.param("target_id")) ?: return@route server.fail(1, "用户不存在")
            server.ok(mapOf("chat_id" to listOf(me.id, target.id).sorted().joinToString("_")))
        }

        // DranoLorApi.giveRoomMark: the caller marks the member he was matched with; the server keeps the labels.
        server.route("/v1/match/room/gave_mark") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val target = server.accounts.byMemberId(request.param("target_id")) ?: return@route server.fail(1, "用户不存在")
            val labels = formValues(request, "label[]").mapNotNull { it.toIntOrNull() }
            if (labels.isEmpty()) return@route server.fail(1, "请选择评价")
            server.roomMatches.marks.add(RoomMatches.Mark(me, target, labels))
            server.ok(null)
        }

        // DranoLorApi.speedUpMatch: a member waiting in the CP queue pays to be matched sooner, at the config's
        // pay_speed_match_price (9 gold when it gives none), once.
        server.route("/v1/match/room/tryst2_cp_speed") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val price = synchronized(server.config) { server.config.get("pay_speed_match_price")?.takeUnless { it.isJsonNull }?.asLong } ?: 9L
            synchronized(server.pays) {
                val gold = server.pays.gold[me.id] ?: 0L
                when {
                    me.id !in server.findCps.queue -> server.fail(1, "你不在匹配中")
                    me.id in server.roomMatches.sped -> server.fail(1, "已加速")
                    gold < price -> server.fail(50002, "余额不足")
                    else -> { server.pays.gold[me.id] = gold - price; server.roomMatches.sped.add(me.id); server.ok(null) }
                }
            }
        }

        // DranoLorApi/ChatApiService.getPublicPromote: an anchor's promotion banner; the server keeps none (tips without title or text).
        server.route("/v1/anchor/public_promote") { request ->
            me(request) ?: return@route server.fail(1, "member unknown")
            server.ok(emptyMap<String, Any>())
        }
        // getAnchorTaskInfo: the anchor's room's CP pairs (CP bonds between members in it) and the playmates made in it.
        server.route("/v1/anchor/task_info") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val room = server.rooms.ownedBy(me) ?: return@route server.ok(null)
            val cps = server.relations.bonds.count { bond -> bond.type == 1 && room.members.any { it.id == bond.a.id } && room.members.any { it.id == bond.b.id } }
            val playmates = server.playmates.applications.count { it.agreed && it.sceneId == room.id }
            server.ok(mapOf("cp_count" to cps, "non_newbies_count" to playmates))
        }

        // DranoLorApi.leaveGame: the caller leaves the game his room plays.
        server.route("/v1/game/leave") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull()) ?: return@route server.fail(1, "房间不存在")
            if (room.members.none { it.id == me.id }) return@route server.fail(1, "你不在房间里")
            server.ok(null)
        }

        // DranoLorApi.inviteToSelf: the caller asks the game hall to invite him to a table; acknowledged.
        server.route("/v1/game/room_list/invite_to_self") { request ->
            me(request) ?: return@route server.fail(1, "member unknown")
            server.ok(null)
        }

        // GamePkApi.selectGamePkMember: the owner or a manager picks (ope 1) or drops the member on a seat for the game PK.
        server.route("/v1/game_pk/select_member") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull()) ?: return@route server.fail(1, "房间不存在")
            val seat = request.param("mic_num")?.toIntOrNull()
            val uid = request.param("uid")
            when {
                room.owner.id != me.id && me.id !in server.roomRoles.managersOf(room) -> server.fail(1, "只有房主和管理员可以操作")
                seat == null || server.roomSessions.seatsOf(room)[seat]?.let { it.id == uid || it.memberId == uid } != true ->
                    server.fail(1, "该用户不在麦上")
                else -> server.ok(null)
            }
        }
    }
}
