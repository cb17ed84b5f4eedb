// Stand-in server part: the voice party rooms members open and sit in, as the app's EchoApi lists them by room mode.
package standin.server

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/** The rooms that are open, with who sits in each. */
class Rooms {
    class Room(val id: Int, val owner: Accounts.Member, @Volatile var title: String, @Volatile var mode: Int, val roomType: Int = RoomJoinRoutes.ROOM_TYPE_PUBLIC) {
        val members = CopyOnWriteArrayList<Accounts.Member>()

        /** The category and the tags of its card, as the owner last set them. */
        @Volatile
        var card: Pair<Category, List<Int>>? = null

        /** The room's voice channel and the token its members join it with (join_room and room_info give them). */
        val channelId = "room_$id"
        val accessToken = UUID.randomUUID().toString()
    }

    /** A category a room's card can show: its tag groups by name, each with its tags (id to name). */
    class Category(val tagId: Int, val name: String, val rank: Int, val groups: Map<String, Map<Int, String>>)

    /** The categories offered for each scene (tag_type_id). */
    val categories = ConcurrentHashMap<Int, List<Category>>()

    private val nextId = AtomicInteger(5001)
    private val all = CopyOnWriteArrayList<Room>()

    /** A room [owner] opens in [mode] (22 family, 25 party); the owner sits in it. */
    fun open(owner: Accounts.Member, title: String, mode: Int): Room =
        Room(nextId.getAndIncrement(), owner, title, mode).also { it.members.add(owner); all.add(it) }

    /** A family's own room: the family's id, owner and name, family mode 22 and room type 30001. */
    fun openFamilyRoom(family: Families.Family): Room =
        Room(family.id, family.owner, family.title, 22, 30001).also { it.members.add(family.owner); all.add(it) }

    fun join(room: Room, member: Accounts.Member) {
        if (member !in room.members) room.members.add(member)
    }

    fun byId(id: Int?): Room? = all.firstOrNull { it.id == id }

    /** The room [owner] opened, if any. */
    fun ownedBy(owner: Accounts.Member): Room? = all.firstOrNull { it.owner.id == owner.id }

    /** The room [member] sits in, if any. */
    fun of(member: Accounts.Member): Room? = all.firstOrNull { room -> room.members.any { it.id == member.id } }

    /** The rooms of [mode] (of every mode when null), the fullest first (the earlier opened first among equals). */
    fun recommended(mode: Int?): List<Room> =
        all.filter { mode == null || it.mode == mode }.sortedWith(compareByDescending<Room> { it.members.size }.thenBy { it.id })
}

object RoomRoutes {

    /** Rooms in one page. */
    const val PAGE_SIZE = 20

    /** One page (the request's page, from 1) of [rooms]: their cards, the count and whether more follow. */
    fun page(server: StandInServer, rooms: List<Rooms.Room>, request: StandInServer.Request): StandInServer.Reply {
        val page = request.param("page")?.toIntOrNull() ?: 1
        val shown = rooms.drop((page - 1).coerceAtLeast(0) * PAGE_SIZE).take(PAGE_SIZE)
        return server.ok(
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

    fun install(server: StandInServer) {
        // EchoApi.getTabRecommendRooms: the rooms of one mode, pages counted from 1.
        server.route("/live/v1/rooms/room_tab_recommend") { request ->
            val mode = request.param("mode")?.toIntOrNull()
            if (mode == null) server.fail(1, "mode missing") else page(server, server.rooms.recommended(mode), request)
        }
        // EchoApi.getRecommendRooms / MomentApi.getRecomRoomList (一起玩's 为你推荐): the open rooms
        // of every mode, the fullest first, pages counted from 1.
        server.route("/live/v1/rooms/recommend_insert36") { request ->
            page(server, server.rooms.recommended(null), request)
        }
        // EchoApi.queryIntimateRoom: the open room with that id; no room, no data.
        server.route("/v1/room_intimate/room_query") { request ->
            val room = server.rooms.byId(request.param("room_id")?.trim()?.toIntOrNull())
            server.ok(room?.let {
                mapOf(
                    "id" to it.id, "title_theme" to it.title, "live_count" to it.members.size, "room_type" to it.roomType,
                    "ext" to mapOf("leader" to mapOf("id" to it.owner.id, "nickname" to it.owner.nickname, "avatar_url" to it.owner.avatar)),
                )
            })
        }
        // DranoLorApi.getFillCardCategories: the categories of one scene.
        server.route("/v1/room_intimate/fill_card") { request ->
            val scene = request.param("tag_type_id")?.toIntOrNull()
            if (scene == null) {
                server.fail(1, "tag_type_id missing")
            } else {
                server.ok(server.rooms.categories[scene].orEmpty().map { category ->
                    mapOf(
                        "tag_id" to category.tagId,
                        "tag_name" to category.name,
                        "rank" to category.rank,
                        "sub_tags" to category.groups.map { (group, tags) ->
                            mapOf("show_name" to group, "multi_num" to 1, "tags" to tags.map { (id, name) -> mapOf("id" to id, "name" to name) })
                        },
                    )
                })
            }
        }
        // DranoLorApi.editIntimateRoom: the caller's room gets the title and card sent (a card of
        // the scene's categories, with tags of that category); a member with no room opens one.
        server.route("/v1/room_intimate/edit") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val title = request.json?.get("title_theme")?.takeUnless { it.isJsonNull }?.asString?.trim()
            val card = request.json?.getAsJsonObject("card_info")
            val category = card?.get("tag_type_id")?.asInt?.let { server.rooms.categories[it] }
                ?.firstOrNull { it.tagId == card.get("tag_id")?.asInt }
            val tagIds = card?.getAsJsonArray("sub_tags")?.flatMap { group ->
                group.asJsonObject.getAsJsonArray("tags")?.map { it.asJsonObject.get("id").asInt }.orEmpty()
            }.orEmpty()
            when {
                member == null -> server.fail(1, "member unknown")
                title.isNullOrEmpty() -> server.fail(1, "房间名不能为空")
                category == null -> server.fail(1, "no such category")
                tagIds.any { id -> category.groups.values.none { id in it } } -> server.fail(1, "no such tag")
                else -> {
                    val room = server.rooms.ownedBy(member) ?: server.rooms.open(member, title, 25)
                    room.title = title
                    room.card = category to tagIds
                    server.ok(mapOf("id" to room.id, "title_theme" to room.title, "mode" to room.mode))
                }
            }
        }
    }
}
