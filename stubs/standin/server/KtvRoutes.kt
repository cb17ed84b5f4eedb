// Stand-in server part: KTV rooms' songs: the copyrighted-music catalogue (the Zego copyrighted-music
// service, as the SDK stand-in reaches it under /zego/copyrighted_music), the app's song menus, and each
// room's queue of ordered songs (KtvApi order_song / order_list / cut, delete and pin, KTVSongApi song_menu),
// what is sung and scored, and each member's collected and sung songs.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/** The songs KTV rooms can order and the songs each room has ordered. */
class KtvSongs {
    class Song(val id: String, val name: String, val singer: String)

    /** A song ordered in a room: who ordered it and the lyric token the app sent; the queue's first plays once cut to. */
    class Order(val uniqueId: Int, val song: Song, val member: Accounts.Member, val lrcToken: String) {
        @Volatile
        var playing = false

        /** The total of the scores reported while it was sung. */
        @Volatile
        var score = 0
    }

    /** The song ids each member collected (KTVSongApi.collectSong), by member id, newest last. */
    val collected = ConcurrentHashMap<String, CopyOnWriteArrayList<String>>()

    /** The song ids each member sang to the end, by member id, newest last. */
    val sung = ConcurrentHashMap<String, CopyOnWriteArrayList<String>>()

    fun collectedBy(member: Accounts.Member): MutableList<String> = collected.getOrPut(member.id) { CopyOnWriteArrayList() }

    fun sungBy(member: Accounts.Member): MutableList<String> = sung.getOrPut(member.id) { CopyOnWriteArrayList() }

    /** The copyrighted-music catalogue by song id. */
    val catalogue = ConcurrentHashMap<String, Song>()

    /** The catalogue's tags (id to name and song ids), as the copyrighted-music service lists them. */
    val tags = ConcurrentHashMap<String, Pair<String, List<String>>>()

    /** The app's own song menus (tag id to song ids), KTVSongApi.getCustomSongListByTag. */
    val menus = ConcurrentHashMap<String, List<String>>()

    /** Each room's queue of ordered songs, in order. */
    val queues = ConcurrentHashMap<Int, CopyOnWriteArrayList<Order>>()

    private val nextUniqueId = AtomicInteger(1)

    fun queueOf(roomId: Int): MutableList<Order> = queues.getOrPut(roomId) { CopyOnWriteArrayList() }

    fun order(roomId: Int, song: Song, member: Accounts.Member, lrcToken: String): Order =
        Order(nextUniqueId.getAndIncrement(), song, member, lrcToken).also { queueOf(roomId).add(it) }
}

object KtvRoutes {

    private const val ZEGO = "/zego/copyrighted_music"

    private fun songJson(song: KtvSongs.Song) =
        mapOf("song_id" to song.id, "song_name" to song.name, "singer_name" to song.singer, "has_accompany" to 1)

    private fun page(songs: List<KtvSongs.Song>) = mapOf("songs" to songs.map { songJson(it) }, "has_more" to false, "total" to songs.size)

    fun install(server: StandInServer) {
        val ktv = server.ktvSongs
        // The copyrighted-music service's tag list (KTVRequestAPI.getRecommendTags): one group with the catalogue's tags.
        server.route("$ZEGO/tag/list") {
            server.ok(mapOf("groups" to listOf(mapOf("tags" to ktv.tags.entries.sortedBy { it.key }.map { (id, tag) ->
                mapOf("tag_id" to id, "tag_name" to tag.first)
            }))))
        }
        // The songs of one tag (KTVRequestAPI.getSongListByTag), all on page 1.
        server.route("$ZEGO/tag/song") { request ->
            val tag = ktv.tags[request.param("tag_id")]
            val pageNo = request.param("page")?.toIntOrNull() ?: 1
            server.ok(page(if (tag == null || pageNo > 1) emptyList() else tag.second.mapNotNull { ktv.catalogue[it] }))
        }
        // A song's resource (ZGKTVCopyrightedMusicManager.requestResource): its resource id and lyric token.
        server.route("$ZEGO/request_resource") { request ->
            val song = ktv.catalogue[request.param("song_id")]
            if (song == null) server.fail(1, "no such song")
            else server.ok(mapOf("resource_id" to "res-${song.id}", "krc_token" to "krc-${song.id}", "song_name" to song.name, "singer_name" to song.singer))
        }
        // KTVSongApi.getCustomSongListByTag: the songs of one of the app's menus.
        server.route("/live/v1/ktv/song_menu") { request ->
            val ids = ktv.menus[request.param("tag_id")]
            val pageNo = request.param("page")?.toIntOrNull() ?: 1
            server.ok(page(if (ids == null || pageNo > 1) emptyList() else ids.mapNotNull { ktv.catalogue[it] }))
        }
        // KtvApi.orderSong: a member in the room orders a catalogue song; it joins the room's queue.
        server.route("/live/v1/ktv/order_song") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val song = ktv.catalogue[request.param("song_id")]
            when {
                me == null -> server.fail(1, "member unknown")
                room == null || room.members.none { it.id == me.id } -> server.fail(1, "不在房间中")
                song == null -> server.fail(1, "歌曲不存在")
                else -> {
                    val order = ktv.order(room.id, song, me, request.param("lrc_token").orEmpty())
                    server.ok(mapOf("unique_id" to order.uniqueId.toString(), "song_id" to song.id))
                }
            }
        }
        // KtvApi.getOrderList: the room's queue.
        server.route("/live/v1/ktv/order_list") { request ->
            val roomId = request.param("room_id")?.toIntOrNull()
            server.ok(mapOf("list" to (roomId?.let { ktv.queueOf(it) } ?: emptyList()).mapIndexed { i, o ->
                songJson(o.song) + mapOf(
                    "unique_id" to o.uniqueId.toString(), "id" to o.member.id, "member_id" to o.member.id,
                    "nickname" to o.member.nickname, "avatar_url" to o.member.avatar, "lrc_token" to o.lrcToken, "order" to i + 1,
                    "song_status" to if (o.playing) 1 else 0,
                )
            }))
        }
        // KtvApi.cutSong: the song playing (the queue's first) ends and the ordered song [unique_id] plays
        // next (none: the queue just moves on); the one who ordered the song playing, the owner or a
        // manager may cut.
        server.route("/live/v1/ktv/cut_song") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val queue = room?.let { ktv.queueOf(it.id) }
            val next = queue?.firstOrNull { it.uniqueId.toString() == request.param("unique_id") }
            val current = queue?.firstOrNull { it.playing }
            when {
                me == null -> server.fail(1, "member unknown")
                room == null || queue == null -> server.fail(1, "房间不存在")
                !request.param("unique_id").isNullOrEmpty() && next == null -> server.fail(1, "歌曲不在队列中")
                current != null && current.member.id != me.id && !mayOrder(server, room, me) -> server.fail(1, "没有权限")
                current == null && !mayOrder(server, room, me) && next?.member?.id != me.id -> server.fail(1, "没有权限")
                else -> {
                    current?.let { queue.remove(it) }
                    if (next != null) {
                        queue.remove(next)
                        queue.add(0, next)
                        next.playing = true
                    }
                    server.ok(mapOf("unique_id" to next?.uniqueId?.toString(), "song_id" to next?.song?.id))
                }
            }
        }
        // KtvApi.deleteSong: the one who ordered a waiting song, the owner or a manager takes it off the queue.
        server.route("/live/v1/ktv/delete_song") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val order = room?.let { r -> ktv.queueOf(r.id).firstOrNull { it.uniqueId.toString() == request.param("unique_id") } }
            when {
                me == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                order == null -> server.fail(1, "歌曲不在队列中")
                order.playing -> server.fail(1, "歌曲正在演唱")
                order.member.id != me.id && !mayOrder(server, room, me) -> server.fail(1, "没有权限")
                else -> { ktv.queueOf(room.id).remove(order); server.ok(mapOf("unique_id" to order.uniqueId.toString(), "song_id" to order.song.id)) }
            }
        }
        // KtvApi.setTop: the owner or a manager moves a waiting song to the head of the waiting songs.
        server.route("/live/v1/ktv/set_top") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val queue = room?.let { ktv.queueOf(it.id) }
            val order = queue?.firstOrNull { it.uniqueId.toString() == request.param("unique_id") }
            when {
                me == null -> server.fail(1, "member unknown")
                room == null || queue == null -> server.fail(1, "房间不存在")
                order == null -> server.fail(1, "歌曲不在队列中")
                order.playing -> server.fail(1, "歌曲正在演唱")
                !mayOrder(server, room, me) -> server.fail(1, "没有权限")
                else -> {
                    queue.remove(order)
                    queue.add(if (queue.firstOrNull()?.playing == true) 1 else 0, order)
                    server.ok(mapOf("unique_id" to order.uniqueId.toString(), "song_id" to order.song.id))
                }
            }
        }
        // KtvApi.getQuickSingers: the singers of the catalogue, by name, all on page 1.
        server.route("/live/v1/ktv/quick_singer_list") { request ->
            val pageNo = request.param("page")?.toIntOrNull() ?: 1
            val singers = if (pageNo > 1) emptyList() else ktv.catalogue.values.map { it.singer }.distinct().sorted()
            server.ok(mapOf("singer_list" to singers.map { mapOf("name" to it) }))
        }
        // KtvApi.recSong (the panel's singers): a catalogue song of the singer for a member in the room to order,
        // the first not in the room's queue; the app then loads and orders it.
        server.route("/live/v1/ktv/rec_song") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val queued = room?.let { r -> ktv.queueOf(r.id).map { it.song.id } }.orEmpty()
            val song = ktv.catalogue.values.sortedBy { it.id }.firstOrNull { it.singer == request.param("singer_name") && it.id !in queued }
            when {
                me == null -> server.fail(1, "member unknown")
                room == null || room.members.none { it.id == me.id } -> server.fail(1, "不在房间中")
                song == null -> server.fail(1, "没有可点的歌曲")
                else -> server.ok(mapOf("song_id" to song.id))
            }
        }
        // KtvApi.getParticipants: who sings the song playing (ktv_sing_role 1, the one who ordered it).
        server.route("/live/v1/ktv/participant_list") { request ->
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            if (room == null) server.fail(1, "房间不存在")
            else server.ok(mapOf("list" to ktv.queueOf(room.id).filter { it.playing }.map { mapOf("id" to it.member.id, "ktv_sing_role" to 1) }))
        }
        // KtvApi.reportScore: the singer of the song playing reports a line's score; the song keeps the total.
        server.route("/live/v1/ktv/report_score_newly") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val order = room?.let { r -> ktv.queueOf(r.id).firstOrNull { it.playing && it.uniqueId.toString() == request.param("unique_id") } }
            val score = request.param("scores")?.toIntOrNull()
            when {
                me == null -> server.fail(1, "member unknown")
                order == null -> server.fail(1, "歌曲不在演唱")
                order.member.id != me.id -> server.fail(1, "不是演唱者")
                score == null || score < 0 -> server.fail(1, "scores 不对")
                else -> { order.score += score; server.ok(mapOf("scores" to order.score)) }
            }
        }
        // KtvApi.settleSong: the song playing ends; it leaves the queue and counts among its singer's sung songs.
        server.route("/live/v1/ktv/song_end_settle") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val order = room?.let { r -> ktv.queueOf(r.id).firstOrNull { it.playing && it.uniqueId.toString() == request.param("unique_id") } }
            when {
                me == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                order == null -> server.fail(1, "歌曲不在演唱")
                order.member.id != me.id && !mayOrder(server, room, me) -> server.fail(1, "没有权限")
                else -> {
                    ktv.queueOf(room.id).remove(order)
                    ktv.sungBy(order.member).apply { remove(order.song.id); add(order.song.id) }
                    server.ok(mapOf("scores" to order.score))
                }
            }
        }
        // KTVSongApi.collectSong: the caller collects (n_type 1) a catalogue song or lets it go (n_type 2).
        server.route("/live/v1/ktv/collect_song") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val song = ktv.catalogue[request.param("song_id")]
            when {
                me == null -> server.fail(1, "member unknown")
                song == null -> server.fail(1, "歌曲不存在")
                request.param("n_type") == "1" -> { ktv.collectedBy(me).apply { remove(song.id); add(song.id) }; server.ok(null) }
                request.param("n_type") == "2" -> { ktv.collectedBy(me).remove(song.id); server.ok(null) }
                else -> server.fail(1, "n_type 不对")
            }
        }
        // KTVSongApi.getCollectOrSingedList: the caller's collected (n_type 1) or sung (n_type 2) songs,
        // newest first, 20 a page from 1.
        server.route("/live/v1/ktv/favorite_song_list") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val ids = when (request.param("n_type")) {
                "1" -> me?.let { ktv.collectedBy(it) }
                "2" -> me?.let { ktv.sungBy(it) }
                else -> null
            }
            val pageNo = request.param("page")?.toIntOrNull() ?: 1
            if (me == null) server.fail(1, "member unknown")
            else if (ids == null) server.fail(1, "n_type 不对")
            else {
                val songs = ids.reversed().mapNotNull { ktv.catalogue[it] }
                server.ok(mapOf(
                    "total" to songs.size, "has_more" to (songs.size > pageNo * 20),
                    "list" to songs.drop((pageNo - 1).coerceAtLeast(0) * 20).take(20).map { mapOf("song_id" to it.id, "name" to it.name, "singer" to it.singer, "status" to 1) },
                ))
            }
        }
    }

    /** The room's owner or a manager: they manage the room's queue. */
    private fun mayOrder(server: StandInServer, room: Rooms.Room, member: Accounts.Member) =
        server.roomRoles.roleOf(room, member) != RoomRoles.ROLE_AUDIENCE
}
