// Stand-in server part: the family red packet (家族红包) of a family room, as DranoLorApi reads it
// (family_red_packet/info) and as the room's members report their presence while it runs (family_red_packet/report).
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The packet of each family room (by room id) and the members' reports from the rooms. */
class FamilyRedPackets {
    /** One packet: its phase (0 hidden, 1 not started, 2 running, 3 awarding, 4 over) and the phases' bounds in seconds. */
    class Packet(
        val progressStatus: Int,
        val prepareTimestamp: Long,
        val startTimestamp: Long,
        val rewardTimestamp: Long,
        val endTimestamp: Long,
    )

    /** A member in the room while its packet runs; [playing] = a game or KTV host mode was on. */
    class Report(val member: Accounts.Member, val roomId: Int, val playing: Boolean)

    val packets = ConcurrentHashMap<Int, Packet>()

    val reports: MutableList<Report> = CopyOnWriteArrayList()
}

object FamilyRedPacketRoutes {

    private fun packetJson(p: FamilyRedPackets.Packet) = mapOf(
        "progress_status" to p.progressStatus, "prepare_timestamp" to p.prepareTimestamp,
        "start_timestamp" to p.startTimestamp, "reward_timestamp" to p.rewardTimestamp, "end_timestamp" to p.endTimestamp,
    )

    fun install(server: StandInServer) {
        // DranoLorApi.getFamilyRedPacketInfo: the packet of the family room room_id (none: no packet data).
        server.route("/live/v1/rooms/family_red_packet/info") { request ->
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            when {
                server.accounts.byToken(request.header("Authorization")) == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                else -> server.ok(mapOf("family_red_packet_data" to server.familyRedPackets.packets[room.id]?.let(::packetJson)))
            }
        }
        // DranoLorApi.reportFamilyRedPacket: a member of the family in its room while the packet runs;
        // the server keeps the report and gives the packet back.
        server.route("/live/v1/rooms/family_red_packet/report") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val family = server.families.all.firstOrNull { it.id == room?.id }
            when {
                me == null -> server.fail(1, "member unknown")
                room == null || family == null -> server.fail(1, "不是家族房")
                family.members.none { it.id == me.id } || room.members.none { it.id == me.id } -> server.fail(1, "不在家族房中")
                else -> {
                    server.familyRedPackets.reports.add(FamilyRedPackets.Report(me, room.id, request.param("playing_flag") == "true"))
                    server.ok(mapOf("family_red_packet_data" to server.familyRedPackets.packets[room.id]?.let(::packetJson)))
                }
            }
        }
    }
}
