/*
 * Walks one member through the app's music screens in a single session. From the room's music view
 * he reaches the play list, his song menus and the search page, where a title search adds a match
 * to one of his menus; then he goes back to the play list, where a second search puts a song on
 * the room's play list before the tab's clear empties it. Views are fetched by field name through
 * AppLauncher.view. Each list is read by polling its attached view holders until the expected
 * count shows up, then letting the app go idle before reading text. The fragments found early on
 * (playList, myMenus, tab) stay referenced and are reused after the pages above them close.
 */
package com.cydanix.app

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.dialog.music.MusicLiveSingleMenuDialog
import com.cydanix.dranolor.dranolor_api.music.MusicPlayListFragment
import com.cydanix.dranolor.dranolor_api.music.adapter.PublicLiveMusicPlayListAdapter
import com.cydanix.dranolor.dranolor_api.music.MusicPlayTabFragment
import com.cydanix.dranolor.dranolor_api.music.MusicSearchFragment
import com.cydanix.dranolor.dranolor_api.music.MyMusicPlayMenuFragment
import com.cydanix.dranolor.dranolor_api.music.MyMusicPlayMenuBottomFragment
import com.cydanix.dranolor.dranolor_api.music.adapter.PublicLiveMusicSearchListAdapter
import com.cydanix.dranolor.dranolor_api.music.adapter.PublicLiveMyMusicAdapter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * A logged-in member searches the music library from his song menus, sees the songs
 * whose name or singer matches, and adds one to a menu of his, chosen in the menu sheet.
 * He reaches the search as in his room: the room's music view opens the play list (its owner is in
 * the room), whose "add songs" opens his song menus (/public/my/musicMenu, he is on a mic seat),
 * whose search bar opens the search. Back on the play list, its own search puts a song on the
 * room's play list (/v1/music_base/room_song_operation), which the list shows
 * (/v1/music_base/room_song_list), and the owner clears it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class MusicSearchJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun searchAndAddASongToAMenu() {
        val (server, controller) = AppLauncher.launch()
        try {
            // The phone is kept in a variable because the login below needs it too.
            val phone = "13600136000"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val dj = server.accounts.register("13600136001", nickname = "dj", sex = 0)
            // Of the three uploads, the first two titles contain the first query, and the third
            // title is the only match for the second query.
            server.music.upload(dj, "晴天", "周杰伦")
            val doll = server.music.upload(dj, "晴天娃娃", "小乐")
            server.music.upload(dj, "夜曲", "周杰伦")
            // This menu belongs to dj, so the menu sheet later lists only the member's own menu.
            server.music.newMenu(dj, "dj的歌单")
            val running = server.music.newMenu(me, "跑步")
            val room = server.rooms.open(me, "听歌", 25)
            // Seat 1 is given to me, which the song menus need, as the doc comment says.
            server.roomSessions.seatsOf(room)[1] = me
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)

            AppLauncher.tap(AppLauncher.view(screen, "rvMusicPlay"))
            waitFor<MusicPlayTabFragment>(activity)
            val playList = waitFor<MusicPlayListFragment>(activity)
            AppLauncher.tap(AppLauncher.view(playList, "artistText"))
            val myMenus = waitFor<MyMusicPlayMenuFragment>(activity)
            // A song's menu, shown when the framework re-creates the page (rotation, restore),
            // comes back through the fragment factory.
            activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, MusicLiveSingleMenuDialog::class.java.name)
            AppLauncher.tap(AppLauncher.view(myMenus, "textTitle"))
            val search = waitFor<MusicSearchFragment>(activity)
            val input = AppLauncher.view<EditText>(search, "searchInput")
            AppLauncher.type(input, "晴天")
            // The results wait below follows this tap after typing; the second search repeats the
            // same two steps.
            AppLauncher.tap(AppLauncher.view(search, "clearHistoryButton"))
            val results = AppLauncher.view<RecyclerView>(search, "resultList")
            var rows = emptyList<PublicLiveMusicSearchListAdapter.MusicSearchSongInfo2ViewHolder>()
            // Only MusicSearchSongInfo2ViewHolder rows are counted, so rows of any other type in
            // the list are skipped; two matches are expected.
            waitUntil("search results") {
                rows = (0 until results.childCount).map { results.getChildViewHolder(results.getChildAt(it)) }
                    .filterIsInstance<PublicLiveMusicSearchListAdapter.MusicSearchSongInfo2ViewHolder>()
                rows.size == 2
            }
            // Letting the app go idle lets pending binding finish before the titles and labels are
            // read.
            AppLauncher.idle()
            assertEquals(listOf("晴天", "晴天娃娃"), rows.map { AppLauncher.shownText(it.binding.titleText) })
            // The second row is doll, the song the test adds to the menu.
            assertEquals("添加至我的歌单", AppLauncher.shownText(rows[1].binding.label))

            AppLauncher.tap(rows[1].binding.label)
            val sheet = waitFor<MyMusicPlayMenuBottomFragment>(activity)
            val menus = AppLauncher.view<RecyclerView>(sheet, "recyclerView")
            var menuRows = emptyList<PublicLiveMyMusicAdapter.SingViewHolder>()
            // The menu rows are bound after the sheet opens, so the attached holders are polled
            // until at least one SingViewHolder appears.
            waitUntil("my menus") {
                menuRows = (0 until menus.childCount).map { menus.getChildViewHolder(menus.getChildAt(it)) }
                    .filterIsInstance<PublicLiveMyMusicAdapter.SingViewHolder>()
                menuRows.isNotEmpty()
            }
            AppLauncher.idle()
            // Only 跑步 is listed, as the other menu belongs to dj.
            assertEquals(listOf("跑步"), menuRows.map { AppLauncher.shownText(it.nameText!!) })
            AppLauncher.tap(menuRows[0].itemView)
            // running.songs is the server's record of the menu; once it is non-empty the add
            // request has been handled.
            waitUntil("song added to the menu") { running.songs.isNotEmpty() }
            // The menu holds exactly doll, so the tap added the second search result and nothing
            // else.
            assertEquals(listOf(doll), running.songs.toList())

            // Back on the play list, its search adds a song to the room's play list (添加至播放列表),
            // which the list then shows; the owner's 清空 clears it again.
            AppLauncher.tap(AppLauncher.view(search, "clearButton"))
            // The search page and then the menus page are closed in that order, which leads back
            // to the play tab.
            waitUntil("search closed") { AppLauncher.find<MusicSearchFragment>(activity) == null }
            AppLauncher.tap(AppLauncher.view(myMenus, "ivLeft"))
            waitUntil("menus closed") { AppLauncher.find<MyMusicPlayMenuFragment>(activity) == null }
            val tab = waitFor<MusicPlayTabFragment>(activity)
            // Tapping stateLayout on the tab opens a new search page, separate from the one just
            // closed.
            AppLauncher.tap(AppLauncher.view(tab, "stateLayout"))
            val roomSearch = waitFor<MusicSearchFragment>(activity)
            AppLauncher.type(AppLauncher.view(roomSearch, "searchInput"), "夜曲")
            AppLauncher.tap(AppLauncher.view(roomSearch, "clearHistoryButton"))
            val found = AppLauncher.view<RecyclerView>(roomSearch, "resultList")
            var songRows = emptyList<PublicLiveMusicSearchListAdapter.MusicSearchSongInfo2ViewHolder>()
            waitUntil("song found") {
                songRows = (0 until found.childCount).map { found.getChildViewHolder(found.getChildAt(it)) }
                    .filterIsInstance<PublicLiveMusicSearchListAdapter.MusicSearchSongInfo2ViewHolder>()
                // Only one title matches this query, so one result row is expected.
                songRows.size == 1
            }
            AppLauncher.idle()
            // This search was opened from the play tab, so the row offers adding to the play list
            // instead of to a menu.
            assertEquals("添加至播放列表", AppLauncher.shownText(songRows[0].binding.label))
            AppLauncher.tap(songRows[0].binding.label)
            // ofRoom gives the server's play list record for this room; the waits and assertions
            // read it directly.
            val roomMusic = server.music.ofRoom(room.id)
            waitUntil("song on the room's play list") { roomMusic.songs.isNotEmpty() }
            assertEquals(listOf("夜曲"), roomMusic.songs.map { it.name })
            AppLauncher.tap(AppLauncher.view(roomSearch, "clearButton"))
            waitUntil("room search closed") { AppLauncher.find<MusicSearchFragment>(activity) == null }
            val shown = AppLauncher.view<RecyclerView>(playList, "playlistView")
            // The play list is read through the playList fragment found earlier and must show
            // exactly one row after the room search closes.
            waitUntil("play list shows the song") { shown.childCount == 1 }
            val row = shown.getChildViewHolder(shown.getChildAt(0)) as PublicLiveMusicPlayListAdapter.MusicItemViewHolder
            // The song's title is read from the row binding's duration view.
            assertEquals("夜曲", AppLauncher.shownText(row.binding!!.duration))

            // Tapping tabContainer is the owner's clear; the wait passes once the server's play
            // list for the room is empty.
            AppLauncher.tap(AppLauncher.view(tab, "tabContainer"))
            waitUntil("play list cleared") { roomMusic.songs.isEmpty() }
        } finally {
            // All requests and any unanswered paths are printed to help when a wait times out.
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
