package com.cydanix.app

import android.Manifest
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveTopMenuDialog
import com.cydanix.dranolor.dranolor_api.music.MusicPlayListFragment
import com.cydanix.dranolor.dranolor_api.music.MusicPlayTabFragment
import com.cydanix.dranolor.dranolor_api.music.adapter.PublicLiveMusicPlayListAdapter
import com.cydanix.dranolor.dranolor_api.view.PublicLiveTopView
import com.imuxuan.floatingview.FloatingView
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoMediaPlayerState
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
import java.net.URL

/**
 * The room's music plays. The owner, on his seat, opens the room's music view and its play
 * list and taps the second song: the server's current song is that song (get_sing_info, room_start), the
 * voice engine's media player is given the song's address, and what that address serves is the song's file.
 * He minimizes the room and opens it again from the float window; then the play list's pause button pauses the
 * player, and the server's song is paused (music_state); 下一首 reports its play and plays the next song.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomMusicPlayJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun ownerPlaysAndPausesASongOfThePlayList() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13600136020"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val first = server.music.upload(me, "夜曲", "周杰伦", byteArrayOf(73, 68, 51, 4, 0, 1))
            val road = server.music.upload(me, "平凡之路", "朴树", byteArrayOf(73, 68, 51, 4, 0, 2, 9))
            val room = server.rooms.open(me, "听歌", 25)
            server.roomSessions.seatsOf(room)[1] = me
            val music = server.music.ofRoom(room.id)
            music.songs.addAll(listOf(first, road))
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)

            AppLauncher.tap(AppLauncher.view(screen, "rvMusicPlay"))
            waitFor<MusicPlayTabFragment>(activity)
            val playList = waitFor<MusicPlayListFragment>(activity)
            val list = AppLauncher.view<RecyclerView>(playList, "playlistView")
            waitUntil("play list shows both songs") { list.childCount == 2 }
            Thread.sleep(1100)
            AppLauncher.idle()
            val row = list.findViewHolderForAdapterPosition(1) as PublicLiveMusicPlayListAdapter.MusicItemViewHolder
            assertEquals("平凡之路", AppLauncher.shownText(row.binding!!.duration))

            // The second song tapped: the room's song at the server, its file loaded by the engine's player.
            AppLauncher.tap(row.binding!!.duration)
            waitUntil("the room's song at the server") { music.current == road && music.player?.id == me.id }
            val url = "${server.baseUrl}v3/smallteams/music/songs/${road.id}/file"
            val engine = ZegoExpressEngine.getEngine()
            waitUntil("the song loaded and playing") { engine.mediaPlayer?.path == url && engine.mediaPlayer.state == ZegoMediaPlayerState.PLAYING }
            val player = engine.mediaPlayer
            assertArrayEquals(road.file, URL(player.path).readBytes())

            // 最小化 (the top menu) and back from the float window: the play list keeps its song. Its pause pauses the
            // player and the room's song at the server; 下一首 then reports that song's play and plays the next.
            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view(waitFor<MusicPlayTabFragment>(activity), "backButton"))
            waitUntil("back in the room") { AppLauncher.find<MusicPlayTabFragment>(activity) == null }
            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view<View>(AppLauncher.view<PublicLiveTopView>(screen, "cydanixTopViewLayout"), "imageView8"))
            AppLauncher.tap(AppLauncher.view<View>(waitFor<PublicLiveTopMenuDialog>(activity), "linearEighth"))
            waitUntil("float window instead of the room") { AppLauncher.find<PublicLiveFragment>(activity) == null && FloatingView.get().view?.isShown == true }
            Thread.sleep(1100)
            AppLauncher.tap(FloatingView.get().view!!)
            val again = waitFor<PublicLiveFragment>(activity)
            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view(again, "rvMusicPlay"))
            val playListAgain = waitFor<MusicPlayListFragment>(activity)
            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view<ImageView>(playListAgain, "playButton"))
            waitUntil("player paused") { player.state == ZegoMediaPlayerState.PAUSING }
            waitUntil("the song paused at the server") { music.paused }
            assertEquals(road, music.current)
            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view<ImageView>(playListAgain, "backButton"))
            waitUntil("the next song at the server") { music.current == first }
            waitUntil("平凡之路's play reported") { music.plays.any { it.first == road.id } }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
