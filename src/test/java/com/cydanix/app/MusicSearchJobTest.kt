package com.cydanix.app

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.music.MusicPlayListFragment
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
 * Job 30: a logged-in member searches the music library from his song menus, sees the songs
 * whose name or singer matches, and adds one to a menu of his, chosen in the menu sheet.
 * He reaches the search as in his room: the room's music view opens the play list (its owner is in
 * the room), whose "add songs" opens his song menus (/public/my/musicMenu, he is on a mic seat),
 * whose search bar opens the search.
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
            val phone = "13600136000"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val dj = server.accounts.register("13600136001", nickname = "dj", sex = 0)
            server.music.upload(dj, "晴天", "周杰伦")
            val doll = server.music.upload(dj, "晴天娃娃", "小乐")
            server.music.upload(dj, "夜曲", "周杰伦")
            server.music.newMenu(dj, "dj的歌单")
            val running = server.music.newMenu(me, "跑步")
            val room = server.rooms.open(me, "听歌", 25)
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
            AppLauncher.tap(AppLauncher.view(myMenus, "textTitle"))
            val search = waitFor<MusicSearchFragment>(activity)
            val input = AppLauncher.view<EditText>(search, "searchInput")
            AppLauncher.type(input, "晴天")
            AppLauncher.tap(AppLauncher.view(search, "clearHistoryButton"))
            val results = AppLauncher.view<RecyclerView>(search, "resultList")
            var rows = emptyList<PublicLiveMusicSearchListAdapter.MusicSearchSongInfo2ViewHolder>()
            waitUntil("search results") {
                rows = (0 until results.childCount).map { results.getChildViewHolder(results.getChildAt(it)) }
                    .filterIsInstance<PublicLiveMusicSearchListAdapter.MusicSearchSongInfo2ViewHolder>()
                rows.size == 2
            }
            AppLauncher.idle()
            assertEquals(listOf("晴天", "晴天娃娃"), rows.map { AppLauncher.shownText(it.binding.titleText) })
            assertEquals("添加至我的歌单", AppLauncher.shownText(rows[1].binding.label))

            AppLauncher.tap(rows[1].binding.label)
            val sheet = waitFor<MyMusicPlayMenuBottomFragment>(activity)
            val menus = AppLauncher.view<RecyclerView>(sheet, "recyclerView")
            var menuRows = emptyList<PublicLiveMyMusicAdapter.SingViewHolder>()
            waitUntil("my menus") {
                menuRows = (0 until menus.childCount).map { menus.getChildViewHolder(menus.getChildAt(it)) }
                    .filterIsInstance<PublicLiveMyMusicAdapter.SingViewHolder>()
                menuRows.isNotEmpty()
            }
            AppLauncher.idle()
            assertEquals(listOf("跑步"), menuRows.map { AppLauncher.shownText(it.nameText!!) })
            AppLauncher.tap(menuRows[0].itemView)
            waitUntil("song added to the menu") { running.songs.isNotEmpty() }
            assertEquals(listOf(doll), running.songs.toList())
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
