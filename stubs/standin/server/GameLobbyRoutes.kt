// Stand-in server part: the play-together game hall as the app calls it (app.net.game.GameApi /v1/game/lobby/*): each game's tables with their seats, the member's seat and ready state, and the lobby session kept alive by heartbeats; and the games the 一起玩 page offers (game_tabs).
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/** The game hall's tables by game type, the lobby sessions the hall opened, and the games on offer. */
class GameLobbies {
    /** A game the 一起玩 page offers: its type (game_ty), name and icon. */
    class Game(val gameTy: Int, val name: String, val icon: String? = null)

    /** The games on offer, in the order the page lists them. */
    val games: MutableList<Game> = CopyOnWriteArrayList()

    /** One seat: empty while [member] is null; status 1 seated, 2 ready. */
    class Seat(@Volatile var member: Accounts.Member? = null, @Volatile var status: Int = 0)

    class Table(val id: Long, val gameTy: Int, val seats: List<Seat>)

    private val nextId = AtomicInteger(11)
    val tables: MutableList<Table> = CopyOnWriteArrayList()

    /** The heartbeats received, by session id. */
    val heartbeats: MutableMap<String, AtomicInteger> = ConcurrentHashMap()

    /** Opens a table of game [gameTy] with [seats] empty seats. */
    fun open(gameTy: Int, seats: Int): Table =
        Table(nextId.getAndIncrement().toLong(), gameTy, List(seats) { Seat() }).also { tables.add(it) }

    fun byId(id: Long?): Table? = tables.firstOrNull { it.id == id }
}

object GameLobbyRoutes {

    /** LorvoTraItemBean: a table, its seats in order as players (an empty seat has no user_id). */
    private fun tableJson(table: GameLobbies.Table) = mapOf(
        "lobby_id" to table.id.toString(),
        "players" to table.seats.map { seat ->
            val m = seat.member
            if (m == null) mapOf("status" to 0)
            else mapOf("user_id" to m.id, "user_name" to m.nickname, "user_sex" to (if (m.sex == 1) 0 else 1), "status" to seat.status)
        },
    )

    /**
     * The table's game begins in [room]: each player seated at it gets LOBBY_ENTER_GAME with the
     * lobby and the room to enter (MomentIMBean.lobby_game).
     */
    fun enterGame(server: StandInServer, table: GameLobbies.Table, room: Rooms.Room) {
        val game = mapOf("lobby_id" to table.id.toString(), "game_type" to table.gameTy, "room_id" to room.id)
        table.seats.mapNotNull { it.member }.forEach { server.sockets.pushTo(it, "LOBBY_ENTER_GAME", mapOf("lobby_game" to game)) }
    }

    fun install(server: StandInServer) {
        // MomentApi.getRecomGameTabs / EchoApi.getGameTabs: the games on offer, and the game hall's
        // players (the members seated at its tables) with their avatars.
        server.route("/live/v1/rooms/game_tabs") { _ ->
            val seated = server.gameLobbies.tables.flatMap { it.seats }.mapNotNull { it.member }.distinctBy { it.id }
            server.ok(mapOf(
                "game_entry_list" to server.gameLobbies.games.map { mapOf("game_ty" to it.gameTy, "nickname" to it.name, "icon" to it.icon) },
                "lobby_result" to mapOf("lobby_members_count" to seated.size, "avatar_list" to seated.mapNotNull { it.avatar }),
            ))
        }

        // GameApi.fetchHallList: the tables of game_ty; the lobby session the hall keeps alive.
        server.route("/v1/game/lobby/list") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val gameTy = request.param("game_ty")?.toIntOrNull()
            if (me == null) return@route server.fail(1, "member unknown")
            val session = request.param("session_id")?.takeIf { it.isNotEmpty() } ?: "lobby-${me.id}-$gameTy"
            server.ok(
                mapOf(
                    "lobby_rooms" to server.gameLobbies.tables.filter { it.gameTy == gameTy }.map { tableJson(it) },
                    "session_id" to session,
                )
            )
        }

        // GameApi.sessionHeartbeat: the lobby session is alive.
        server.route("/v1/game/lobby/session/heartbeat") { request ->
            val session = request.param("session_id")
            if (session.isNullOrEmpty()) return@route server.fail(1, "session_id missing")
            server.gameLobbies.heartbeats.computeIfAbsent(session) { AtomicInteger() }.incrementAndGet()
            server.ok(emptyMap<String, Any>())
        }

        // GameApi.lorvoTraAction: the member takes seat_id of lobby_id (status 1, or back from
        // ready to seated), readies there (2) or leaves it (0); a seat another member holds is
        // refused. Answers the table as it now is.
        server.route("/v1/game/lobby/player_status") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val table = server.gameLobbies.byId(request.param("lobby_id")?.toLongOrNull())
            val seat = request.param("seat_id")?.toIntOrNull()?.let { table?.seats?.getOrNull(it) }
            val status = request.param("status")?.toIntOrNull()
            synchronized(server.gameLobbies) {
                when {
                    me == null -> server.fail(1, "member unknown")
                    table == null || seat == null -> server.fail(1, "no such seat")
                    status !in listOf(0, 1, 2) -> server.fail(1, "bad status")
                    seat.member != null && seat.member?.id != me.id -> server.fail(1, "座位已被占用")
                    seat.member == null && status != 1 -> server.fail(1, "not seated")
                    else -> {
                        if (status == 0) {
                            seat.member = null
                        } else {
                            // One seat a member: sitting down leaves any other seat.
                            server.gameLobbies.tables.flatMap { it.seats }.filter { it !== seat && it.member?.id == me.id }
                                .forEach { it.member = null; it.status = 0 }
                            seat.member = me
                        }
                        seat.status = status!!
                        server.ok(mapOf("room" to tableJson(table)))
                    }
                }
            }
        }
    }
}
