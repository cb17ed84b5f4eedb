// Stand-in server part: KTV rooms' songs: the copyrighted-music catalogue (the Zego copyrighted-music
// service, as the SDK stand-in reaches it under /zego/copyrighted_music), the app's song menus, and each
// room's queue of ordered songs (KtvApi order_song / order_list, KTVSongApi song_menu).
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/** The songs KTV rooms can order and the songs each room has ordered. */
class KtvSongs {
    class Song(val id: String, val name: String, val singer: String)

    /** A song ordered in a room: who ordered it and the lyric token the app sent. */
    class Order(val uniqueId: Int, val song: Song, val member: Accounts.Member, val lrcToken: String)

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
                )
            }))
        }
    }
}
