// Stand-in server part: the masked-ball room list (小队/蒙面舞会), as the app's LiveGroupApi asks for the category tags and for one page of rooms under a tag.
package standin.server

import java.util.concurrent.CopyOnWriteArrayList

class LiveGroups {
    /** A category tab of the list. */
    class Tag(val id: String, val name: String, val sort: Int = 0)

    /** An open room under the tag [tagId]; [roomType] 1 is a masked-ball room. */
    class Room(
        val roomId: String,
        val tagId: String,
        val title: String,
        val leader: Accounts.Member,
        val roomType: Int = 1,
        val count: Int = 1,
    )

    val tags: MutableList<Tag> = CopyOnWriteArrayList()

    val rooms: MutableList<Room> = CopyOnWriteArrayList()
}

object LiveGroupRoutes {

    /** Rooms in one page of LiveGroupApi.getLiveGroups. */
    const val PAGE_SIZE = 10

    fun install(server: StandInServer) {
        // LiveGroupApi.getLiveGroupTags: the tags, in their sort order (LiveGroupTagBean{list}).
        server.route("/v3/smallteams/live_groups/tags") { _ ->
            val tags = server.liveGroups.tags.sortedBy { it.sort }
                .map { mapOf("id" to it.id, "name" to it.name, "sort" to it.sort, "n_type" to 0) }
            server.ok(mapOf("list" to tags))
        }

        // LiveGroupApi.getLiveGroups(tag_id, page): page N (from 1) of the rooms under the tag
        // (LiveGroupBean{list}); a page past the end is empty.
        server.route("/v3/smallteams/live_groups") { request ->
            val tagId = request.param("tag_id").orEmpty()
            val tag = server.liveGroups.tags.firstOrNull { it.id == tagId }
            val page = request.param("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val rooms = server.liveGroups.rooms.filter { it.tagId == tagId }.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
            server.ok(mapOf("list" to rooms.map { room ->
                mapOf(
                    "room_id" to room.roomId, "room_type" to room.roomType, "tag_id" to room.tagId.toIntOrNull(),
                    "tag_name" to tag?.name, "title_theme" to room.title, "current_count" to room.count,
                    "member_id" to room.leader.id, "nickname" to room.leader.nickname, "leader_avatar" to room.leader.avatar,
                    "simple_members" to emptyList<Any>(),
                )
            }))
        }
    }
}
