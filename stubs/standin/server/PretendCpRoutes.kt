// Stand-in server part: the pretend-CP game of a family party room (its host, phase and pairs with their love values, the scenes published), as the room's pretend-CP mic container and its pairing and publish-love dialogs read and make them.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class PretendCps {
    /** A pair the game matched: [male] (seats 3 to 6) and [female] (seats 7 to 10), with their love value. */
    class Pair(val male: Accounts.Member, val female: Accounts.Member, @Volatile var loveValue: Long) {
        /** The scene level the host published for the pair (publish_love), null until published. */
        @Volatile
        var publishedLv: Int? = null
    }

    /**
     * The game played in a room: its id (the room's ext.pk_id, sent back as scene_id), its host
     * (the room's emcee), its phase (pk_progress_info.progress) with the current pair's seats, and
     * the pairs made so far.
     */
    class Game(val pkId: Int, val host: Accounts.Member, @Volatile var progress: Int, @Volatile var micNum: Int? = null, @Volatile var otherMicNum: Int = 0) {
        val pairs: MutableList<Pair> = CopyOnWriteArrayList()

        /** Whether the host asked the woman of the current pair for her answer (pairs_inquiry). */
        @Volatile
        var asked: Boolean = false
    }

    /** A love publication the host made: the game, the scene level and the pair. */
    class Publication(val by: Accounts.Member, val game: Game, val lv: Int, val male: Accounts.Member, val female: Accounts.Member)

    /** The game of each room playing pretend CP, by room id. */
    val games: MutableMap<Int, Game> = ConcurrentHashMap()

    val publications: MutableList<Publication> = CopyOnWriteArrayList()

    fun byPkId(pkId: Int?): Game? = games.values.firstOrNull { it.pkId == pkId }
}

object PretendCpRoutes {

    /** DranoLorRoom.SHOW_TYPE_PRETEND_CP: the room shows the pretend-CP container. */
    const val SHOW_TYPE_PRETEND_CP = 16

    /** DranoLorMember.ROLE_EMCEE: the game's host, as the container's isHost reads interim_role. */
    private const val ROLE_EMCEE = 1

    private fun memberJson(member: Accounts.Member) =
        mapOf("id" to member.id, "member_id" to member.memberId, "nickname" to member.nickname, "avatar_url" to member.avatar)

    /**
     * A room's JSON with its pretend-CP game, when it plays one: show type 16, the game's id and
     * phase in ext (pk_id, pk_progress_info with the current pair's love value) and the host's
     * interim_role in the member list.
     */
    fun withGame(server: StandInServer, room: Rooms.Room, json: Map<String, Any?>): Map<String, Any?> {
        val game = server.pretendCps.games[room.id] ?: return json
        val current = game.pairs.lastOrNull()
        @Suppress("UNCHECKED_CAST")
        val ext = (json["ext"] as? Map<String, Any?>).orEmpty() + mapOf(
            "pk_id" to game.pkId,
            "pk_progress_info" to mapOf(
                "progress" to game.progress, "mic_num" to game.micNum, "other_mic_num" to game.otherMicNum,
                "scores" to (current?.loveValue ?: 0L),
            ),
        )
        @Suppress("UNCHECKED_CAST")
        val members = (json["member_list"] as? List<Map<String, Any?>>)?.map {
            if (it["id"] == game.host.id) it + ("interim_role" to ROLE_EMCEE) else it
        }
        return json + mapOf("show_type" to SHOW_TYPE_PRETEND_CP, "ext" to ext, "member_list" to members)
    }

    /**
     * Tells a room's members that its game moved on: the room changed (its ext holds the phase), then
     * a seat change with the host, so that the seats and the game's bar are bound again.
     */
    private fun tell(server: StandInServer, room: Rooms.Room, host: Accounts.Member) {
        val roomJson = RoomJoinRoutes.roomJson(server, room)
        server.sockets.pushToRoom(room, "ROOM_INFO_CHANGE", mapOf("room" to roomJson), null)
        @Suppress("UNCHECKED_CAST")
        val member = (roomJson["member_list"] as List<Map<String, Any?>>).firstOrNull { it["id"] == host.id }
        server.sockets.pushToRoom(room, "MIC_CHANGE", mapOf("member" to member, "room" to roomJson), null)
    }

    fun install(server: StandInServer) {
        // FamilyLiveApi.fakeCpList (query scene_id, the game's id): the game's pairs with their love
        // values; a published pair carries its published scene's address (publish_url).
        server.route("/live/v1/family/fake_cp_list") { request ->
            val game = server.pretendCps.byPkId(request.param("scene_id")?.toIntOrNull())
                ?: return@route server.fail(1, "活动不存在")
            server.ok(mapOf("list" to game.pairs.map { pair ->
                mapOf(
                    "male_member" to memberJson(pair.male), "female_member" to memberJson(pair.female),
                    "love_value" to pair.loveValue,
                    "publish_url" to pair.publishedLv?.let { "${server.baseUrl}pretend_cp/${game.pkId}/${pair.male.memberId}_${pair.female.memberId}_$it.jpg" },
                )
            }))
        }

        // FamilyLiveApi.fakeCpMode (form room_id, scene_id the game's id, ope 1 start, 2 close): the
        // room's owner starts a game in it with himself as host (the bottom ways dialog's 假装CP);
        // the game's host or the room's owner closes it (the game bar's close button), and the room
        // no longer shows it. The room's members are told the room changed.
        server.route("/live/v1/family/fake_cp_mode") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull()) ?: return@route server.fail(1, "房间不存在")
            val game = server.pretendCps.games[room.id]
            when (request.param("ope")) {
                "1" -> when {
                    me.id != room.owner.id -> server.fail(1, "只有房主和管理员可以开启游戏")
                    game != null -> server.fail(1, "假装CP已开启")
                    else -> {
                        val pkId = (server.pretendCps.games.values.maxOfOrNull { it.pkId } ?: 800) + 1
                        server.pretendCps.games[room.id] = PretendCps.Game(pkId, me, 1)
                        server.sockets.pushToRoom(room, "ROOM_INFO_CHANGE", mapOf("room" to RoomJoinRoutes.roomJson(server, room)), null)
                        server.ok(null)
                    }
                }
                "2" -> when {
                    game == null || game.pkId.toString() != request.param("scene_id") -> server.fail(1, "活动不存在")
                    me.id != game.host.id && me.id != room.owner.id -> server.fail(1, "只有主持人可以关闭假装CP")
                    else -> {
                        server.pretendCps.games.remove(room.id)
                        server.sockets.pushToRoom(room, "ROOM_INFO_CHANGE", mapOf("room" to RoomJoinRoutes.roomJson(server, room)), null)
                        server.ok(null)
                    }
                }
                else -> server.fail(1, "ope unknown")
            }
        }

        // FamilyLiveApi.iterateProgress (form scene_id the game's id, progress the phase): the game's
        // host moves the game to a phase the change-process dialogs offer (6 心动互选, 14 甜蜜表白);
        // the room's members are told.
        server.route("/live/v1/family/iterate_progress") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val game = server.pretendCps.byPkId(request.param("scene_id")?.toIntOrNull())
                ?: return@route server.fail(1, "活动不存在")
            val progress = request.param("progress")?.toIntOrNull()
            val room = server.rooms.byId(server.pretendCps.games.entries.firstOrNull { it.value === game }?.key)
            when {
                me.id != game.host.id -> server.fail(1, "只有主持人可以切换流程")
                progress != 6 && progress != 14 -> server.fail(1, "流程不存在")
                else -> {
                    game.progress = progress
                    room?.let { tell(server, it, me) }
                    server.ok(null)
                }
            }
        }

        // FamilyLiveApi.selectPairing (form scene_id the game's id, mic_num a seat): in 甜蜜表白 (14)
        // the game's host names the man on a men's seat (3 to 6) who confesses next; the game goes on
        // to 甜蜜告白 (10) with him as its current seat.
        server.route("/live/v1/family/select_pairing") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val game = server.pretendCps.byPkId(request.param("scene_id")?.toIntOrNull())
                ?: return@route server.fail(1, "活动不存在")
            val room = server.rooms.byId(server.pretendCps.games.entries.firstOrNull { it.value === game }?.key)
                ?: return@route server.fail(1, "房间不存在")
            val seat = request.param("mic_num")?.toIntOrNull()
            when {
                me.id != game.host.id -> server.fail(1, "只有主持人可以指定")
                game.progress != 14 -> server.fail(1, "当前阶段不能指定")
                seat == null || seat !in 3..6 || server.roomSessions.seatsOf(room)[seat] == null -> server.fail(1, "Ta不在麦，请重新选择")
                else -> {
                    game.micNum = seat
                    game.progress = 10
                    tell(server, room, me)
                    server.ok(null)
                }
            }
        }

        // FamilyLiveApi.switchDefiniteMic (form scene_id the game's id, mic_num a seat): in 甜蜜告白 (10)
        // the man who confesses, or the host for him, picks the woman on a women's seat (7 to 10); the
        // game goes on to waiting for her answer (11) with her as the other seat.
        server.route("/live/v1/family/switch_definite_mic") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val game = server.pretendCps.byPkId(request.param("scene_id")?.toIntOrNull())
                ?: return@route server.fail(1, "活动不存在")
            val room = server.rooms.byId(server.pretendCps.games.entries.firstOrNull { it.value === game }?.key)
                ?: return@route server.fail(1, "房间不存在")
            val seats = server.roomSessions.seatsOf(room)
            val seat = request.param("mic_num")?.toIntOrNull()
            when {
                me.id != game.host.id && me.id != seats[game.micNum]?.id -> server.fail(1, "只有告白者可以选择")
                game.progress != 10 -> server.fail(1, "当前阶段不能选择")
                seat == null || seat !in 7..10 || seats[seat] == null -> server.fail(1, "Ta不在麦，请重新选择")
                else -> {
                    game.otherMicNum = seat
                    game.progress = 11
                    game.asked = false
                    tell(server, room, game.host)
                    server.ok(null)
                }
            }
        }

        // FamilyLiveApi.pairsInquiry (form scene_id the game's id): while the game waits for the
        // woman's answer (11), its host asks her (询问); the server keeps that he asked.
        server.route("/live/v1/family/pairs_inquiry") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val game = server.pretendCps.byPkId(request.param("scene_id")?.toIntOrNull())
                ?: return@route server.fail(1, "活动不存在")
            when {
                me.id != game.host.id -> server.fail(1, "只有主持人可以询问")
                game.progress != 11 -> server.fail(1, "当前阶段不能询问")
                else -> {
                    game.asked = true
                    server.ok(null)
                }
            }
        }

        // FamilyLiveApi.publishLove (form scene_id the game's id, lv the scene level, pairs
        // "maleMemberId,femaleMemberId"): the game's host publishes a pair's love in that scene; the
        // server keeps it. Refused to others than the host and for a pair the game did not make.
        server.route("/live/v1/family/publish_love") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val game = server.pretendCps.byPkId(request.param("scene_id")?.toIntOrNull())
                ?: return@route server.fail(1, "活动不存在")
            val ids = request.param("pairs")?.split(",").orEmpty()
            val pair = game.pairs.firstOrNull { p ->
                ids.size == 2 && server.accounts.byMemberId(ids[0])?.id == p.male.id && server.accounts.byMemberId(ids[1])?.id == p.female.id
            }
            val lv = request.param("lv")?.toIntOrNull() ?: 0
            when {
                me.id != game.host.id -> server.fail(1, "只有主持人可以公布场景")
                pair == null -> server.fail(1, "配对不存在")
                pair.publishedLv != null -> server.fail(1, "已发布")
                else -> {
                    pair.publishedLv = lv
                    server.pretendCps.publications.add(PretendCps.Publication(me, game, lv, pair.male, pair.female))
                    server.ok(null)
                }
            }
        }
    }
}
