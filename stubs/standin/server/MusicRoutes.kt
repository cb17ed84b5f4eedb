// Stand-in server part: the room music library, members' song menus and each room's play list, as the app's MusicApi searches songs, keeps menus and plays songs in a room.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/** The songs members uploaded and the song menus (歌单) members keep. */
class Music {
    /** A song with its file (the bytes uploaded; none for a song the app names from the member's phone). */
    class Song(val id: Int, val name: String, val singer: String, val uploader: Accounts.Member, val file: ByteArray = ByteArray(0))

    class Menu(val id: Int, val owner: Accounts.Member, val name: String) {
        val songs = CopyOnWriteArrayList<Song>()
    }

    private val nextSongId = AtomicInteger(301)
    private val nextMenuId = AtomicInteger(61)
    val songs = CopyOnWriteArrayList<Song>()
    val menus = CopyOnWriteArrayList<Menu>()

    /** A room's play list, the song playing there (and who plays it), paused or not, and the plays reported. */
    class RoomMusic {
        val songs = CopyOnWriteArrayList<Song>()
        @Volatile var current: Song? = null
        @Volatile var player: Accounts.Member? = null
        @Volatile var paused = false
        /** The plays reported: song id and seconds played. */
        val plays = CopyOnWriteArrayList<Pair<Int, Int>>()
    }

    private val roomMusic = ConcurrentHashMap<Int, RoomMusic>()

    fun ofRoom(roomId: Int): RoomMusic = roomMusic.computeIfAbsent(roomId) { RoomMusic() }

    fun song(id: Int?): Song? = songs.firstOrNull { it.id == id }

    fun upload(uploader: Accounts.Member, name: String, singer: String, file: ByteArray = ByteArray(0)): Song =
        Song(nextSongId.getAndIncrement(), name, singer, uploader, file).also { songs.add(it) }

    fun newMenu(owner: Accounts.Member, name: String): Menu =
        Menu(nextMenuId.getAndIncrement(), owner, name).also { menus.add(it) }

    /** The songs whose name or singer holds [keyword], in upload order. */
    fun search(keyword: String): List<Song> =
        if (keyword.isBlank()) emptyList() else songs.filter { keyword in it.name || keyword in it.singer }
}

object MusicRoutes {

    private fun songJson(song: Music.Song) = mapOf(
        "song_id" to song.id, "name" to song.name, "singer" to song.singer,
        "uploader" to mapOf("id" to song.uploader.id, "name" to song.uploader.nickname),
    )

    /** A song's file, at the address where this server serves it. */
    private fun fileUrl(server: StandInServer, song: Music.Song) = "${server.baseUrl}v3/smallteams/music/songs/${song.id}/file"

    /** A song as a room's play list holds it: its file, and who plays it where it is the room's song. */
    private fun roomSongJson(server: StandInServer, song: Music.Song, room: Music.RoomMusic) = songJson(song) + mapOf(
        "url" to fileUrl(server, song), "is_room_song" to true, "status" to 1,
    ) + (room.player?.takeIf { room.current == song }?.let { mapOf("player" to mapOf("id" to it.id, "nickname" to it.nickname)) } ?: emptyMap())

    private fun menuJson(menu: Music.Menu) = mapOf(
        "category_id" to menu.id.toString(), "name" to menu.name, "total" to menu.songs.size.toString(), "member_id" to menu.owner.id,
        "owner" to mapOf("id" to menu.owner.id, "name" to menu.owner.nickname, "avatar" to menu.owner.avatar),
    )

    fun install(server: StandInServer) {
        // MusicApi.querySongs: the library's songs matching the name; no room playlist here.
        server.route("/v1/music_base/query") { request ->
            server.ok(
                mapOf(
                    "song_infos" to server.music.search(request.param("name").orEmpty()).map(::songJson),
                    "room_song_infos" to emptyList<Any>(),
                )
            )
        }
        // MusicApi.getCategoryMenu: the caller's song menus.
        server.route("/v1/music_base/category_menu") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            if (me == null) {
                server.fail(1, "member unknown")
            } else {
                server.ok(mapOf("list" to server.music.menus.filter { it.owner.id == me.id }.map(::menuJson)))
            }
        }
        // MusicApi.songOperation, ope 1: the songs are added to one of the caller's menus (once each).
        server.route("/v1/music_base/song_operation") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val body = request.json
            val menu = server.music.menus.firstOrNull { it.id == body?.get("category_id")?.asInt && it.owner.id == me?.id }
            val songs = body?.getAsJsonArray("song_id")?.map { id -> server.music.songs.firstOrNull { it.id == id.asInt } }
            when {
                me == null -> server.fail(1, "member unknown")
                menu == null -> server.fail(1, "no such menu")
                body?.get("ope")?.asInt != 1 -> server.fail(1, "unknown operation")
                songs.isNullOrEmpty() || songs.any { it == null } -> server.fail(1, "no such song")
                else -> {
                    songs.filterNotNull().filter { it !in menu.songs }.forEach { menu.songs.add(it) }
                    server.ok(mapOf<String, Any>())
                }
            }
        }
            // MusicApi.getCategorySongs: the songs of a menu.
        server.route("/v1/music_base/category_songs") { request ->
            val menu = server.music.menus.firstOrNull { it.id.toString() == request.param("category_id") }
                ?: return@route server.fail(1, "歌单不存在")
            server.ok(mapOf("list" to menu.songs.map { songJson(it) + mapOf("category_id" to menu.id) }))
        }
        // MusicApi.songMenuOperation: type 1 makes a menu of that name, 2 renames one of the caller's, 3 deletes it.
        server.route("/v1/music_base/songmenu_operation") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val name = request.param("name")?.trim()
            val type = request.param("type")?.toIntOrNull()
            val menu = server.music.menus.firstOrNull { it.id.toString() == request.param("category_id") }
            when {
                type == 1 && name.isNullOrEmpty() -> server.fail(1, "请输入歌单名称")
                type == 1 -> { server.music.newMenu(me, name!!); server.ok(emptyMap<String, Any>()) }
                type != 2 && type != 3 -> server.fail(1, "unknown operation")
                menu == null || menu.owner.id != me.id -> server.fail(1, "歌单不存在")
                type == 3 -> { server.music.menus.remove(menu); server.ok(emptyMap<String, Any>()) }
                name.isNullOrEmpty() -> server.fail(1, "请输入歌单名称")
                else -> {
                    val renamed = Music.Menu(menu.id, me, name).also { it.songs.addAll(menu.songs) }
                    server.music.menus.replaceAll { if (it === menu) renamed else it }
                    server.ok(emptyMap<String, Any>())
                }
            }
        }
        // MusicApi.getSharedSongMenus: the other members' menus that hold songs, 20 a page.
        server.route("/v1/music_base/songmenu_share") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            server.ok(mapOf("list" to server.music.menus.filter { it.owner.id != me.id && it.songs.isNotEmpty() }
                .drop((page - 1) * 20).take(20).map { mapOf("song_menu_info" to menuJson(it)) }))
        }
        // MusicApi.uploadSong: the caller's file joins the library and the menu he uploaded it to.
        server.route("/v1/music_base/upload_single") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val name = request.parts["name"]?.let { String(it, Charsets.UTF_8) }?.trim()
            val singer = request.parts["singer"]?.let { String(it, Charsets.UTF_8) }?.trim().orEmpty()
            val menu = server.music.menus.firstOrNull { it.id.toString() == request.parts["category_id"]?.let { String(it, Charsets.UTF_8) }?.trim() }
            when {
                request.parts["file"] == null -> server.fail(1, "请选择歌曲文件")
                name.isNullOrEmpty() -> server.fail(1, "请输入歌曲名称")
                menu != null && menu.owner.id != me.id -> server.fail(1, "歌单不存在")
                else -> {
                    val song = server.music.upload(me, name, singer, request.parts["file"]!!)
                    menu?.songs?.add(song)
                    server.ok(emptyMap<String, Any>())
                }
            }
        }
        // MusicApi.getRoomSongList: the room's play list.
        server.route("/v1/music_base/room_song_list") { request ->
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull()) ?: return@route server.fail(1, "房间不存在")
            val music = server.music.ofRoom(room.id)
            server.ok(mapOf("list" to music.songs.map { roomSongJson(server, it, music) }))
        }
        // MusicApi.roomSongOperation: ope 1 adds the songs to the room's play list (once each), 2 takes them off, 3 clears it.
        server.route("/v1/music_base/room_song_operation") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val body = request.json
            val room = server.rooms.byId(body?.get("room_id")?.asInt) ?: return@route server.fail(1, "房间不存在")
            if (room.members.none { it.id == me.id }) return@route server.fail(1, "请先进入房间")
            val music = server.music.ofRoom(room.id)
            val songs = body?.getAsJsonArray("song_id")?.map { server.music.song(it.asInt) }.orEmpty()
            when (body?.get("ope")?.asInt) {
                1 -> {
                    if (songs.isEmpty() || null in songs) return@route server.fail(1, "歌曲不存在")
                    songs.filterNotNull().filter { it !in music.songs }.forEach { music.songs.add(it) }
                }
                2 -> music.songs.removeAll(songs.filterNotNull().toSet())
                3 -> music.songs.clear()
                else -> return@route server.fail(1, "unknown operation")
            }
            if (music.current != null && music.current !in music.songs) { music.current = null; music.player = null }
            server.ok(emptyMap<String, Any>())
        }
        // MusicApi.getSongInfo: a song of the library with its file.
        server.route("/v1/music_base/get_sing_info") { request ->
            val song = server.music.song(request.param("song_id")?.toIntOrNull()) ?: return@route server.fail(1, "歌曲不存在")
            server.ok(mapOf("song_info" to songJson(song) + mapOf("url" to fileUrl(server, song))))
        }
        // MusicApi.startRoomSong: the caller plays a song of the room's play list there.
        server.route("/v1/music_base/room_start") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull()) ?: return@route server.fail(1, "房间不存在")
            val music = server.music.ofRoom(room.id)
            val song = music.songs.firstOrNull { it.id.toString() == request.param("song_id") }
                ?: return@route server.fail(1, "歌曲不在播放列表中")
            music.current = song
            music.player = me
            music.paused = false
            server.ok(emptyMap<String, Any>())
        }
        // MusicApi.setMusicState: the room's song is paused (ope 2) or plays on (1).
        server.route("/v1/music_base/music_state") { request ->
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull()) ?: return@route server.fail(1, "房间不存在")
            val music = server.music.ofRoom(room.id)
            if (music.current == null) return@route server.fail(1, "没有正在播放的歌曲")
            music.paused = request.param("ope") == "2"
            server.ok(emptyMap<String, Any>())
        }
        // MusicApi.endRoomMusic: the room's song stops.
        server.route("/v1/music_base/room_end") { request ->
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull()) ?: return@route server.fail(1, "房间不存在")
            val music = server.music.ofRoom(room.id)
            music.current = null
            music.player = null
            server.ok(emptyMap<String, Any>())
        }
        // MusicApi.reportSongPlay: how long a song played in a room.
        server.route("/v1/music_base/report_ysd_play") { request ->
            val body = request.json
            val room = server.rooms.byId(body?.get("room_id")?.asInt) ?: return@route server.fail(1, "房间不存在")
            val songId = body?.get("song_id")?.asInt ?: return@route server.fail(1, "歌曲不存在")
            server.music.ofRoom(room.id).plays.add(songId to (body.get("play_duration")?.asInt ?: 0))
            server.ok(emptyMap<String, Any>())
        }
    }
}
