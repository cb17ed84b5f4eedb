package com.cydanix.app

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.router.Router2
import cn.com.cydanix.feature.maskedball.maskedball_api.LiveMaskFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.common.fragment.LiveGroupMusicTagFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.list.fragment.LiveGroupListFragment
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.LiveGroups
import standin.server.MaskRooms
import java.io.File

/**
 * The masked-ball room in music mode, as its owner. The room opened from its list shows
 * the owner's music button and the song playing as its title; the button opens the music panel
 * (its tags sheet), and a song picked there (a tag's first song, music/cut) is kept as the room's
 * music and shown as the title. The owner, on his seat, is the song's player: his voice engine mixes
 * the file of the song playing, as the server serves it, and after the pick the picked song's file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class MaskedBallMusicJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun theOwnerPicksTheRoomsSongFromTheMusicPanel() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13700137340"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            server.liveGroups.tags.add(LiveGroups.Tag("11", "交友"))
            server.liveGroups.rooms.add(LiveGroups.Room("r1", "11", "今晚听歌", me))
            val room = server.maskRooms.open(server, "r1", me, "今晚听歌")
            room.song = server.music.upload(me, "晴天", "周杰伦", byteArrayOf(73, 68, 51, 4, 0, 1))
            val picked = server.music.upload(me, "七里香", "周杰伦", byteArrayOf(73, 68, 51, 4, 0, 2, 7))
            server.maskRooms.musicTags.add(MaskRooms.MusicTag("5", "流行", listOf(picked.id)))

            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            Router2.build("/mask/listRootFragment").navigate()
            val grid = waitFor<LiveGroupListFragment>(activity).requireView().findViewById<RecyclerView>(R.id.recyclerView)
            waitUntil("the room in the grid") { grid.adapter?.itemCount == 1 }
            AppLauncher.idle()
            AppLauncher.tap(grid.findViewHolderForAdapterPosition(0)!!.itemView)
            val screen = waitFor<LiveMaskFragment>(activity)
            waitUntil("the room shown") { screen.maskRoomDetail?.getMemberById(me.id) != null }

            // The owner's music button shows, and the song playing is the title.
            val title = screen.requireView().findViewById<TextView>(R.id.live_mask_music_title_tv)
            waitUntil("the song playing as the title") { title.text.toString() == "晴天 - 周杰伦" }
            assertEquals("晴天 - 周杰伦", AppLauncher.shownText(title))
            val music = screen.requireView().findViewById<View>(R.id.live_mask_music_bt)
            assertEquals(View.VISIBLE, music.visibility)
            val mixing = screen.mLiveMaskManager!!.getPresenter()!!.audioEngine
            waitUntil("the song playing mixed") { mixing.url?.let { File(it) }?.takeIf { it.exists() }?.readBytes()?.contentEquals(room.song!!.file) == true }

            // It opens the music panel; the tag 流行 plays its first song: kept and shown.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            AppLauncher.tap(music)
            val tags = waitFor<LiveGroupMusicTagFragment>(activity).requireView().findViewById<RecyclerView>(R.id.recyclerView)
            waitUntil("the panel's tags") { tags.adapter?.itemCount == 2 }
            AppLauncher.idle()
            val tag = tags.findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals("流行", AppLauncher.shownText(tag.findViewById(R.id.text_tag_name)))
            AppLauncher.tap(tag.findViewById(R.id.rl_music_tag))
            waitUntil("the song kept as the room's music") { room.song === picked }
            waitUntil("the song as the title") { title.text.toString() == "七里香 - 周杰伦" }
            assertEquals("七里香 - 周杰伦", AppLauncher.shownText(title))
            waitUntil("the picked song mixed") { mixing.url?.let { File(it) }?.takeIf { it.exists() }?.readBytes()?.contentEquals(picked.file) == true }
            assertArrayEquals(picked.file, File(mixing.url!!).readBytes())
        } finally {
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
