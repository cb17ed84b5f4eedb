package com.cydanix.app

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.router.Router2
import cn.com.cydanix.feature.maskedball.maskedball_api.LiveMaskFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.list.fragment.LiveGroupListFragment
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import session.UserSession
import standin.server.LiveGroups
import standin.server.MaskRooms
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The masked-ball room's special sounds. In a room opened from its list, a member on a
 * seat with the mic closed taps the bottom bar's 音效 and is told to open the mic first; with the
 * mic open, 音效 shows the server's sounds (masked_rooms/special_audios), and a tap on one
 * downloads its file and plays it through the voice engine (playEffect).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class MaskedBallSpecialSoundJobTest {

    /**
     * Runs once before the class's tests, leaving it to AppLauncher to point the app's Retrofit at
     * the device platform.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun aSeatedMemberWithTheMicOpenPlaysAServerSound() {
        // launch returns the server and the activity controller; the finally block stops the
        // server even when a wait or an assertion fails.
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13700137330"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            // The owner gets a fixed access token so that agree can sign its review request as
            // that account.
            val lily = server.accounts.register("13700137331", nickname = "lily", sex = 2).apply { accessToken = "lily-token" }
            server.liveGroups.tags.add(LiveGroups.Tag("11", "交友"))
            server.liveGroups.rooms.add(LiveGroups.Room("r1", "11", "今晚聊聊天", lily))
            // The room id r1 must match the room listed under tag 11 and the room_id that agree
            // posts.
            val room = server.maskRooms.open(server, "r1", lily, "今晚聊聊天")
            // These bytes are kept to compare with the file the engine is given; the second sound
            // only fills the menu's second row.
            val sound = byteArrayOf(73, 68, 51, 4, 0, 0, 1, 2, 3)
            server.maskRooms.specialAudios.add(MaskRooms.SpecialAudio("7", "鼓掌", sound))
            server.maskRooms.specialAudios.add(MaskRooms.SpecialAudio("8", "欢呼", byteArrayOf(9, 9)))

            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            Router2.build("/mask/listRootFragment").navigate()
            // The room is entered by tapping its row in the list fragment's grid, as a user would.
            val grid = waitFor<LiveGroupListFragment>(activity).requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // One room was seeded, so the grid is ready once its adapter counts exactly one item.
            waitUntil("the room in the grid") { grid.adapter?.itemCount == 1 }
            // Settles pending layout so findViewHolderForAdapterPosition(0) has a bound holder to
            // tap.
            AppLauncher.idle()
            AppLauncher.tap(grid.findViewHolderForAdapterPosition(0)!!.itemView)
            val screen = waitFor<LiveMaskFragment>(activity)
            // The room counts as shown once its detail lists the logged-in member.
            waitUntil("the room shown") { screen.maskRoomDetail?.getMemberById(me.id) != null }

            // The member takes a seat (the owner agrees) and closes the mic.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            // The same bottom mic button is tapped to apply for a seat and, once seated, to switch
            // the mic.
            val mic = screen.requireView().findViewById<View>(R.id.live_mask_bottom_mic_bt)
            AppLauncher.tap(mic)
            // applyState 1 at the server marks the pending application that agree then approves.
            waitUntil("the application at the server") { room.members[me.id]?.applyState == 1 }
            // The approval goes straight to the server with the owner's token, in place of the
            // owner's own client.
            agree(server.baseUrl, lily.accessToken!!, me.id)
            waitUntil("the member on an open mic") { screen.maskRoomDetail?.getMemberById(me.id)?.mic_state == 1 }
            // Waits over a second before the mic is tapped again, as before each later repeat tap
            // in this test.
            Thread.sleep(1100)
            AppLauncher.tap(mic)
            // Throughout this test, mic_state 2 is read as closed and 1 as open.
            waitUntil("the mic closed") { screen.maskRoomDetail?.getMemberById(me.id)?.mic_state == 2 }

            // With the mic closed, 音效 asks for it open.
            val special = screen.requireView().findViewById<View>(R.id.liveMaskSpecialAudio)
            AppLauncher.tap(special)
            // The toast's text is read through its binding; the wait passes only when the latest
            // toast asks for the mic to be opened.
            waitUntil("asked to open the mic") { ShadowToast.getLatestToast()?.let { (AppLauncher.bindingOf(it) as CoreCommonToastBinding).messageView.text.toString() } == "需要开麦后使用" }
            // No request for the sound list reached the server while the mic was closed.
            assertEquals(0, server.requestsTo("/v3/smallteams/masked_rooms/special_audios").size)

            // With the mic open, 音效 shows the server's sounds; a tap plays that sound's file.
            Thread.sleep(1100)
            AppLauncher.tap(mic)
            waitUntil("the mic open") { screen.maskRoomDetail?.getMemberById(me.id)?.mic_state == 1 }
            Thread.sleep(1100)
            AppLauncher.tap(special)
            val app = shadowOf(RuntimeEnvironment.getApplication())
            var menu: RecyclerView? = null
            // The menu is the list inside the latest popup window that is showing; it is captured
            // into menu at the moment the wait passes.
            waitUntil("the sounds' menu") { app.latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<RecyclerView>(R.id.recyclerView).also { menu = it } != null }
            AppLauncher.idle()
            // Rows on screen must follow the order in which the server holds the two sounds.
            assertEquals(listOf("鼓掌", "欢呼"), (0 until menu!!.childCount).map { AppLauncher.shownText(menu!!.getChildAt(it).findViewById<TextView>(R.id.textNameSpecial)) })
            AppLauncher.tap(menu!!.getChildAt(0))
            // The presenter of the room's live manager is the voice engine, whose effects map
            // holds each played sound's file path by sound id.
            val engine = screen.mLiveMaskManager!!.getPresenter()!!
            // Id 7 belongs to the first row, the one tapped; its entry appears once the file is
            // downloaded and played.
            waitUntil("the sound played") { engine.effects[7] != null }
            // The played file must hold exactly the server's bytes for that sound.
            assertArrayEquals(sound, File(engine.effects[7]!!).readBytes())
        } finally {
            // Lists the paths the server had no answer for, as a clue when a wait times out.
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }

    /** The owner's own client agrees to [memberId]'s application. */
    private fun agree(baseUrl: String, token: String, memberId: String) {
        // Posts a form-encoded review for room r1; type=1 is the value sent for agreeing.
        val connection = URL(baseUrl + "v3/smallteams/masked_rooms/mic/apply/review").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Authorization", token)
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write("room_id=r1&member_id=${URLEncoder.encode(memberId, "UTF-8")}&type=1".toByteArray()) }
        // Any status other than 200 fails the test here, before it waits on the member's mic
        // state.
        assertEquals(200, connection.responseCode)
    }
}
