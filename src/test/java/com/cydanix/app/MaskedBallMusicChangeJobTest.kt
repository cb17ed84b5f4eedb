package com.cydanix.app

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.router.Router2
import cn.com.cydanix.feature.maskedball.maskedball_api.LiveMaskFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.list.fragment.LiveGroupListFragment
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.LiveGroups
import standin.server.MaskRooms
import java.net.HttpURLConnection
import java.net.URL

/**
 * A member of role 20 in someone else's masked-ball room, opened from its list, while the
 * room's owner (his own client) cuts to another song (music/cut): the room is told
 * (MASKED_BALL_MUSIC_INIT), its music becomes that song and the title under the seats shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class MaskedBallMusicChangeJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun aRole20MemberSeesTheOwnersSongChange() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13700137341"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            // The owner gets a fixed token so that cutTo can authenticate as him through the
            // Authorization header.
            val dj = server.accounts.register("13700137342", nickname = "DJ阿木", sex = 1).apply { accessToken = "dj-token" }
            server.liveGroups.tags.add(LiveGroups.Tag("11", "交友"))
            server.liveGroups.rooms.add(LiveGroups.Room("r1", "11", "今晚听歌", dj))
            val room = server.maskRooms.open(server, "r1", dj, "今晚听歌")
            room.song = server.music.upload(dj, "光年之外", "邓紫棋")
            val next = server.music.upload(dj, "晴天", "周杰伦")
            // The role-20 membership is written straight into the server's room, not through an
            // enter call.
            room.members[me.id] = MaskRooms.Member(me, me.nickname, me.avatar, role = 20)

            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            Router2.build("/mask/listRootFragment").navigate()
            val grid = waitFor<LiveGroupListFragment>(activity).requireView().findViewById<RecyclerView>(R.id.recyclerView)
            waitUntil("the room in the grid") { grid.adapter?.itemCount == 1 }
            // Letting the grid settle gives position 0 a view holder; without it the non-null
            // assertion on the next line could fail.
            AppLauncher.idle()
            AppLauncher.tap(grid.findViewHolderForAdapterPosition(0)!!.itemView)
            val screen = waitFor<LiveMaskFragment>(activity)
            waitUntil("in the room's chat room") { me.id in server.nimChatRooms.room(room.chatRoomId).online }
            val title = screen.requireView().findViewById<TextView>(R.id.live_mask_music_title_tv)
            // The title reads "name - singer", so 光年之外 by 邓紫棋 shows as "光年之外 - 邓紫棋".
            waitUntil("the song playing as the title") { title.text.toString() == "光年之外 - 邓紫棋" }

            // The owner, on his own client, cuts to another song.
            fun cutTo(songId: Int) {
                // The base URL is joined to the path with no separator, so it has to end with a
                // slash.
                val cut = URL("${server.baseUrl}v3/smallteams/music/cut").openConnection() as HttpURLConnection
                cut.requestMethod = "POST"
                cut.doOutput = true
                cut.setRequestProperty("Authorization", dj.accessToken)
                cut.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                // use closes the stream once the form body is written, which sends the request.
                cut.outputStream.use { it.write("room_id=r1&song_id=$songId".toByteArray()) }
                assertEquals(200, cut.responseCode)
            }
            cutTo(next.id)

            // The room model is checked before the view, so a failure shows whether the update
            // reached the model or stalled before the title.
            waitUntil("the room's music the new song") { screen.maskRoomDetail?.ext?.music?.name == "晴天" }
            waitUntil("the new song as the title") { title.text.toString() == "晴天 - 周杰伦" }
            assertEquals("晴天 - 周杰伦", AppLauncher.shownText(title))

            // A song without a name hides the title; the next named song shows it again.
            cutTo(server.music.upload(dj, "", "").id)
            // A song with an empty name hides the title, so this step waits on visibility rather
            // than text.
            waitUntil("the title hidden") { title.visibility == View.GONE }
            cutTo(server.music.upload(dj, "稻香", "周杰伦").id)
            waitUntil("the third song as the title") { title.text.toString() == "稻香 - 周杰伦" }
            assertEquals("稻香 - 周杰伦", AppLauncher.shownText(title))
        } finally {
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
