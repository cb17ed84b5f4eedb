// Stand-in server part: the voice party rooms members open and sit in, as the app's EchoApi lists them by room mode.
package standin.server

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/** The rooms that are open, with who sits in each. */
class Rooms {
    class Room(val id: Int, val owner: Accounts.Member, val title: String, val mode: Int) {
        val members = CopyOnWriteArrayList<Accounts.Member>()
    }

    private val nextId = AtomicInteger(5001)
    private val all = CopyOnWriteArrayList<Room>()

    /** A room [owner] opens in [mode] (22 family, 25 party); the owner sits in it. */
    fun open(owner: Accounts.Member, title: String, mode: Int): Room =
        Room(nextId.getAndIncrement(), owner, title, mode).also { it.members.add(owner); all.add(it) }

    fun join(room: Room, member: Accounts.Member) {
        if (member !in room.members) room.members.add(member)
    }

    /** The rooms of [mode], the fullest first (the earlier opened first among equals). */
    fun recommended(mode: Int): List<Room> =
        all.filter { it.mode == mode }.sortedWith(compareByDescending<Room> { it.members.size }.thenBy { it.id })
}

object RoomRoutes {

    /** Rooms in one page. */
    const val PAGE_SIZE = 20

    fun install(server: StandInServer) {
        // EchoApi.getTabRecommendRooms: the rooms of one mode, pages counted from 1.
        server.route("/live/v1/rooms/room_tab_recommend") { request ->
            val mode = request.param("mode")?.toIntOrNull()
            val page = request.param("page")?.toIntOrNull() ?: 1
            if (mode == null) {
                server.fail(1, "mode missing")
            } else {
                val rooms = server.rooms.recommended(mode)
                val shown = rooms.drop((page - 1).coerceAtLeast(0) * PAGE_SIZE).take(PAGE_SIZE)
                server.ok(
                    mapOf(
                        "count" to rooms.size,
                        "room_list" to shown.map { room ->
                            mapOf(
                                "id" to room.id,
                                "mode" to room.mode,
                                "title_theme" to room.title,
                                "live_count" to room.members.size,
                                "online_avatar_list" to room.members.mapNotNull { it.avatar },
                                "ext" to mapOf("leader" to mapOf("id" to room.owner.id, "nickname" to room.owner.nickname, "avatar_url" to room.owner.avatar)),
                            )
                        },
                        "has_more" to (rooms.size > page * PAGE_SIZE),
                    )
                )
            }
        }
    }
}
