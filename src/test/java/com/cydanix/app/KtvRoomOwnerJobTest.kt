package com.cydanix.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base2.EventBus
import app.route.args.DialogArgs
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveBottomKtvModeDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveEditRoomInfoDialog
import com.cydanix.dranolor.dranolor_api.view.PublicLiveTopView
import com.fennevik.ktv.KtvFragmentV2
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.KtvSongs

/**
 * As the KTV room's owner, seated: the KTV panel shows the catalogue's singers (quick_singer_list); he taps
 * one, the server recommends that singer's song (rec_song) and the app orders it: the server's queue holds it,
 * ordered by him, and the screen says so. Then he switches the room's KTV mode from the top bar's mode label
 * (男女对唱): the server keeps show type 25 and the label shows it. The room's edit dialog opens with no
 * random names when the server lists no categories for the music room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class KtvRoomOwnerJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    /** The first view under [root] that [test] accepts, depth first. */
    private fun find(root: View, test: (View) -> Boolean): View? {
        if (test(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), test)?.let { return it }
        return null
    }

    @Test
    fun ownerOrdersBySingerAndSwitchesTheMode() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138312"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138313", nickname = "amy", sex = 2)
            val room = server.rooms.open(me, "K歌房", 30)
            server.rooms.join(room, amy)
            server.roomSessions.seatsOf(room)[1] = me
            // The music room sings in 主唱表演 mode (show type 24).
            server.roomShows.showTypes[room.id] = 24
            val song = KtvSongs.Song("s2001", "晴天", "周杰伦")
            server.ktvSongs.catalogue[song.id] = song
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            val ktv = waitFor<KtvFragmentV2>(activity)
            waitUntil("socket open") { server.sockets.isOpen(me) }

            // The panel's singers (the catalogue's): tapping one orders the singer's song the server recommends.
            val singers = AppLauncher.view<View>(ktv, "ktvPanelView")
            var chip: View? = null
            waitUntil("the singer on the panel") {
                chip = find(singers) { it is TextView && it.text.toString() == "周杰伦" && it.isShown }
                chip != null
            }
            Thread.sleep(1100)
            AppLauncher.tap(chip!!)
            waitUntil("the order kept") { server.ktvSongs.queueOf(room.id).isNotEmpty() }
            assertEquals(listOf(song.id to me.id), server.ktvSongs.queueOf(room.id).map { it.song.id to it.member.id })
            waitUntil("order toast") {
                ShadowToast.getLatestToast()?.let { (AppLauncher.bindingOf(it) as CoreCommonToastBinding).messageView.text.toString() } == "点歌成功，已加入队列"
            }

            // The top bar's KTV mode label opens the mode panel; 男女对唱 switches the room to it.
            val subType = AppLauncher.view<TextView>(AppLauncher.view<PublicLiveTopView>(screen, "cydanixTopViewLayout"), "textKtvSubType")
            waitUntil("KTV mode label") { subType.isShown && subType.text.toString() == "主唱表演" }
            Thread.sleep(1100)
            AppLauncher.tap(subType)
            val modes = waitFor<PublicLiveBottomKtvModeDialog>(activity)
            AppLauncher.tap(AppLauncher.view<View>(modes, "layout5"))
            waitUntil("mode kept") { server.roomShows.showTypes[room.id] == 25 }
            waitUntil("mode panel closed") { AppLauncher.find<PublicLiveBottomKtvModeDialog>(activity) == null }
            waitUntil("mode shown") { subType.text.toString() == "男女对唱" }

            // 设置 opens the room's edit dialog; the music room's scene lists no categories, so it
            // offers no random names and stays open.
            EventBus.post(DialogArgs("edit_info"))
            val edit = waitFor<PublicLiveEditRoomInfoDialog>(activity)
            waitUntil("categories asked") { server.requestsTo("/v1/room_intimate/fill_card").isNotEmpty() }
            AppLauncher.idle(300)
            assertEquals(View.GONE, AppLauncher.view<View>(edit, "arrowIcon").visibility)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
