// Stand-in server part: a voice room's red-packet rain (红包雨) as the room screen reads it and grabs from it
// and reports what he caught (DranoLorApi /live/v1/rooms/red_packet_rain/info, /grab, /reward and /reward_rank).
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The red-packet rains of the rooms: each rain's state and packets, and who grabbed which. */
class PacketRains {
    /** A packet of the rain: [rewardType], [num] of them worth [value] each. */
    class Packet(val rewardType: Int, val num: Int, val value: Int)

    /** A rain: 0 idle, 1 not started, 2 counting down, 3 falling, 4 over; times in epoch seconds. */
    class Rain(
        @Volatile var progressStatus: Int,
        @Volatile var countdownTimestamp: Long = 0,
        @Volatile var endingTimestamp: Long = 0,
        val packets: MutableList<Packet> = CopyOnWriteArrayList(),
    )

    /** A grab: who grabbed in which room, and the packets he got. */
    class Grab(val member: Accounts.Member, val roomId: Int, val packets: List<Packet>)

    /** What a member reported catching in a room's rain: how many packets, and "type-num-value" entries. */
    class Reward(val member: Accounts.Member, val roomId: Int, val grabTimes: Int, val rewards: List<String>) {
        /** The sum of num x value of the entries of one reward type. */
        fun total(type: Int): Int = rewards.map { it.split('-') }.filter { it.size == 3 && it[0] == type.toString() }
            .sumOf { (it[1].toIntOrNull() ?: 0) * (it[2].toIntOrNull() ?: 0) }
    }

    val rains = ConcurrentHashMap<Int, Rain>()
    val grabs: MutableList<Grab> = CopyOnWriteArrayList()
    val rewards: MutableList<Reward> = CopyOnWriteArrayList()

    fun of(room: Rooms.Room): Rain? = rains[room.id]
}

object PacketRainRoutes {

    private fun packetJson(p: PacketRains.Packet) = mapOf("reward_type" to p.rewardType, "num" to p.num, "value" to p.value)

    fun install(server: StandInServer) {
        // DranoLorApi.getRedPacketRainInfo: the room's rain as the caller sees it (PacketRainMemberInfo).
        server.route("/live/v1/rooms/red_packet_rain/info") { request ->
            server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull()) ?: return@route server.fail(1, "房间不存在")
            val rain = server.packetRains.of(room) ?: return@route server.ok(mapOf("room_id" to room.id))
            server.ok(mapOf(
                "room_id" to room.id,
                "rain_data" to mapOf(
                    "room_id" to room.id, "progress_status" to rain.progressStatus,
                    "countdown_timestamp" to rain.countdownTimestamp, "ending_timestamp" to rain.endingTimestamp,
                ),
            ))
        }
        // DranoLorApi.grabRedPacketRain: the caller grabs the falling rain's packets, once a rain; the
        // server keeps the grab and gives the packets back (PacketRainRewardList).
        server.route("/live/v1/rooms/red_packet_rain/grab") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull()) ?: return@route server.fail(1, "房间不存在")
            val rain = server.packetRains.of(room)
            when {
                rain == null || rain.progressStatus != 3 -> server.fail(20013, "红包雨未开始")
                server.packetRains.grabs.any { it.member.id == me.id && it.roomId == room.id } -> server.fail(1, "已经抢过了")
                else -> {
                    server.packetRains.grabs.add(PacketRains.Grab(me, room.id, rain.packets.toList()))
                    server.ok(mapOf("reward_list" to rain.packets.map(::packetJson)))
                }
            }
        }
        // DranoLorApi.receiveRedPacketRainReward: the caller reports the packets he caught in the rain he
        // grabbed (grab_times packets, reward_list[] of "type-num-value"); the server keeps it once.
        server.route("/live/v1/rooms/red_packet_rain/reward") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val roomId = request.param("room_id")?.toIntOrNull() ?: return@route server.fail(1, "房间不存在")
            when {
                server.packetRains.grabs.none { it.member.id == me.id && it.roomId == roomId } -> server.fail(1, "没有抢红包")
                server.packetRains.rewards.any { it.member.id == me.id && it.roomId == roomId } -> server.fail(1, "已经领过了")
                else -> {
                    val entries = listOfNotNull(request.param("reward_list[]"))
                    server.packetRains.rewards.add(PacketRains.Reward(me, roomId, request.param("grab_times")?.toIntOrNull() ?: 0, entries))
                    server.ok(mapOf<String, Any>())
                }
            }
        }
        // DranoLorApi.getRedPacketRainRewardRank: the room's members by the gold they caught.
        server.route("/live/v1/rooms/red_packet_rain/reward_rank") { request ->
            val roomId = request.param("room_id")?.toIntOrNull() ?: return@route server.fail(1, "房间不存在")
            val kept = server.packetRains.rewards.filter { it.roomId == roomId }.sortedByDescending { it.total(1) }
            server.ok(mapOf("rank_list" to kept.mapIndexed { i, r ->
                mapOf("rank" to i + 1, "gold" to r.total(1), "piglet" to r.total(2), "frame" to r.total(3),
                    "member" to mapOf("id" to r.member.id, "nickname" to r.member.nickname))
            }))
        }
    }
}
