// Stand-in server part: the CP game of a find-CP room (its two players, level, pay and lights), as the room's quick-match view and its CP-game seat container read and make them.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class CpGames {
    /**
     * The game played in a room: its id, its two players, its level (1 heart, 2 arrow, 3 CP), how a
     * light is paid at each level (pay type 1 free, 2 gold, with its price) and when the level ends.
     */
    class Game(
        val id: Int, val players: List<Accounts.Member>, @Volatile var level: Int,
        val payType: Int, val price: Int, @Volatile var deadline: Long,
    ) {
        /** The players who lit (level 1) or applied (level 2) at the current level. */
        val responded: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    /** A light a player made: the game, its level, how it was paid. */
    class Light(val by: Accounts.Member, val game: Game, val level: Int, val payType: Int, val gold: Int)

    /** The game of each find-CP room, by room id. */
    val games: MutableMap<Int, Game> = ConcurrentHashMap()

    val lights: MutableList<Light> = CopyOnWriteArrayList()
}

object CpGameRoutes {

    /** GameEventType: the game started (level 1) and a next level started. */
    private const val EVENT_GAME_START = 2
    private const val EVENT_NEXT_LEVEL_START = 3

    private const val PAY_FREE = 1
    private const val PAY_GOLD = 2

    fun install(server: StandInServer) {
        // DranoLorApi.getTaskRelationProcess (room_id): the room's game as a room message (game_id,
        // game_level, the event that started the level, the players with whether they responded, the
        // level's deadline); no data while the room plays none.
        server.route("/v1/room/task_relation/process") { request ->
            val game = server.cpGames.games[request.param("room_id")?.toIntOrNull()]
                ?: return@route server.ok(null)
            server.ok(mapOf(
                "game_id" to game.id, "game_level" to game.level,
                "event" to if (game.level == 1) EVENT_GAME_START else EVENT_NEXT_LEVEL_START,
                "members" to game.players.map {
                    mapOf("id" to it.id, "nickname" to it.nickname, "avatar_url" to it.avatar, "response" to (it.id in game.responded))
                },
                "cur_timestamp" to System.currentTimeMillis(), "deadline_timestamp" to game.deadline,
            ))
        }

        // DranoLorApi.getTaskRelationPayInfo (room_id, level): how a light of that level is paid.
        server.route("/v1/room/task_relation/pay_info") { request ->
            val game = server.cpGames.games[request.param("room_id")?.toIntOrNull()]
                ?: return@route server.fail(1, "活动不存在")
            server.ok(mapOf(
                "pay_type" to game.payType, "rose_count" to if (game.payType == PAY_GOLD) game.price else 0,
                "game_level" to request.param("level")?.toIntOrNull(),
            ))
        }

        // DranoLorApi.lightenHeart (form scene_id the room, pay_type, rose, game_id): a player lights
        // the heart (level 1) or applies (level 2); a gold light is paid from his gold (50101 when
        // short). When both players lit the heart, the game goes on to level 2.
        server.route("/v1/room/task_relation/lighten_heart") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val game = server.cpGames.games[request.param("scene_id")?.toIntOrNull()]
            val payType = request.param("pay_type")?.toIntOrNull() ?: PAY_FREE
            when {
                game == null || game.id != request.param("game_id")?.toIntOrNull() -> server.fail(1, "活动不存在")
                game.players.none { it.id == me.id } -> server.fail(1, "你不在游戏中")
                me.id in game.responded -> server.fail(1, "已点亮")
                payType != game.payType -> server.fail(1, "支付方式不符")
                else -> synchronized(game) {
                    val price = if (payType == PAY_GOLD) game.price else 0
                    val gold = server.pays.gold[me.id] ?: 0L
                    if (gold < price) return@synchronized server.fail(50101, "金币不足")
                    server.pays.gold[me.id] = gold - price
                    game.responded.add(me.id)
                    server.cpGames.lights.add(CpGames.Light(me, game, game.level, payType, price))
                    if (game.level == 1 && game.players.all { it.id in game.responded }) {
                        game.level = 2
                        game.responded.clear()
                    }
                    server.ok(null)
                }
            }
        }
    }
}
