// Stand-in server part: the mini games played in voice rooms (live_game_config's games), as the room screen, its game overlays and the game engines call them: a room's game started and ended, the Zego engine's token, the mesh (baishun) engine's game list and login code and the Sud engine's login code.
package standin.server

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class RoomGames {
    /** A game a room plays: its id (a live_game_config game_id, the room's sud_game_id) and its round (sud_room_id). */
    class Game(val gameId: Long, val roundId: String)

    /** A game ended in a room, and by whom. */
    class Ended(val roomId: Int, val gameId: Long, val by: Accounts.Member)

    /** The game each room plays, by room id. */
    val games: MutableMap<Int, Game> = ConcurrentHashMap()

    val ended: MutableList<Ended> = CopyOnWriteArrayList()

    /** The mesh games the baishun list gives (QuaneLiaBean's fields: game_id, name, download_url, ...), as published. */
    val meshGames: MutableList<Map<String, Any?>> = CopyOnWriteArrayList()

    /** The Zego token, the baishun login code and the Sud login code handed to each member, by member id. */
    val zegoTokens: MutableMap<String, String> = ConcurrentHashMap()
    val meshCodes: MutableMap<String, String> = ConcurrentHashMap()
    val sudCodes: MutableMap<String, String> = ConcurrentHashMap()

    private val nextRound = AtomicInteger(1)

    /** [room] starts game [gameId] in a new round. */
    fun start(room: Rooms.Room, gameId: Long): Game =
        Game(gameId, "${room.id}${nextRound.getAndIncrement().toString().padStart(4, '0')}").also { games[room.id] = it }
}

object RoomGameRoutes {

    /** The game ids of the published live_game_config's game list. */
    private fun listedGames(server: StandInServer): List<String> = synchronized(server.config) {
        server.config.getAsJsonObject("live_game_config")?.getAsJsonArray("game_list")
            ?.mapNotNull { it.asJsonObject.get("game_id")?.takeUnless { id -> id.isJsonNull }?.asString }.orEmpty()
    }

    /** A room's JSON with the game it plays in ext.sud_info (sud_game_id, and its round as room_id). */
    fun withGame(server: StandInServer, room: Rooms.Room, json: Map<String, Any?>): Map<String, Any?> {
        val game = server.roomGames.games[room.id] ?: return json
        @Suppress("UNCHECKED_CAST")
        val ext = (json["ext"] as? Map<String, Any?>).orEmpty() + ("sud_info" to mapOf("sud_game_id" to game.gameId, "room_id" to game.roundId))
        return json + ("ext" to ext)
    }

    fun install(server: StandInServer) {
        val games = server.roomGames
        // DranoLorApi.enterGame (room_id, sud_game_id): the room's owner or a manager starts a game
        // the config lists; it replaces the one the room played.
        server.route("/v1/game/enter") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val gameId = request.param("sud_game_id")?.toLongOrNull()
            when {
                me == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                server.roomRoles.roleOf(room, me) == RoomRoles.ROLE_AUDIENCE -> server.fail(1, "没有权限")
                gameId == null || gameId.toString() !in listedGames(server) -> server.fail(1, "不支持的游戏类型")
                else -> server.ok(mapOf("sud_room_id" to games.start(room, gameId).roundId))
            }
        }
        // DranoLorApi.closeGame (room_id, sud_game_id): the room's owner or a manager ends the game
        // the room plays.
        server.route("/v1/game/close") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val gameId = request.param("sud_game_id")?.toLongOrNull()
            when {
                me == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                server.roomRoles.roleOf(room, me) == RoomRoles.ROLE_AUDIENCE -> server.fail(1, "没有权限")
                games.games[room.id]?.gameId != gameId -> server.fail(1, "游戏已结束")
                else -> {
                    games.games.remove(room.id)
                    games.ended.add(RoomGames.Ended(room.id, gameId!!, me))
                    server.ok(null)
                }
            }
        }
        // GameApi.getDalnoNiaToken: the member's Zego game token, the same until he gets another.
        server.route("/v1/game/zego/token") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            server.ok(mapOf("token" to games.zegoTokens.getOrPut(me.id) { UUID.randomUUID().toString() }))
        }
        // QuaneLiaApi.getGameList: the mesh games, as published.
        server.route("/v1/game/baishun/get_game_list") { _ ->
            server.ok(mapOf("quaneLiaList" to games.meshGames.toList()))
        }
        // QuaneLiaApi.getCode: the member's login code for the mesh games (ssToken).
        server.route("/v1/game/baishun/get_code") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            server.ok(mapOf("ssToken" to games.meshCodes.getOrPut(me.id) { UUID.randomUUID().toString() }))
        }
        // VoiceBridgeApi.getCode: the member's login code for the Sud games, valid for a day.
        server.route("/v1/game/sud/get_code") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            server.ok(mapOf("code" to games.sudCodes.getOrPut(me.id) { UUID.randomUUID().toString() },
                "expire_date" to System.currentTimeMillis() + 86_400_000L))
        }
    }
}
