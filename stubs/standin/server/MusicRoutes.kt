// Stand-in server part: the room music library and members' song menus, as the app's MusicApi searches songs and adds them to a menu.
package standin.server

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/** The songs members uploaded and the song menus (歌单) members keep. */
class Music {
    class Song(val id: Int, val name: String, val singer: String, val uploader: Accounts.Member)

    class Menu(val id: Int, val owner: Accounts.Member, val name: String) {
        val songs = CopyOnWriteArrayList<Song>()
    }

    private val nextSongId = AtomicInteger(301)
    private val nextMenuId = AtomicInteger(61)
    val songs = CopyOnWriteArrayList<Song>()
    val menus = CopyOnWriteArrayList<Menu>()

    fun upload(uploader: Accounts.Member, name: String, singer: String): Song =
        Song(nextSongId.getAndIncrement(), name, singer, uploader).also { songs.add(it) }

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
                server.ok(mapOf("list" to server.music.menus.filter { it.owner.id == me.id }.map { menu ->
                    mapOf("category_id" to menu.id.toString(), "name" to menu.name, "total" to menu.songs.size.toString(), "member_id" to me.id)
                }))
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
    }
}
