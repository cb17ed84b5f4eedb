package com.cydanix.app

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.view.PublicLiveKtvEncourageView
import com.cydanix.dranolor.dranolor_api.view.PublicLiveKtvMicContainer
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import com.fennevik.ktv.KtvFragmentV2
import im.zego.ktv.chorus.custom.SongListDialog
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import session.UserSession
import standin.server.KtvSongs

/**
 * A member seated in a KTV-party room (mode 30) opens the room from a room card: the room
 * places its KTV mic container with the KTV panel (KtvFragmentV2); the panel's order button opens
 * the song list (SongListDialog), whose tabs are the copyrighted-music service's tags; ordering a
 * song fetches its resource from that service and sends order_song: the server keeps the song in
 * the room's queue, with the song's lyric token and the member who ordered it, and the screen
 * tells the song joined the queue. Then he taps the cheer button beside the chat twice: his last
 * free cheer, then one that costs a gold; the server keeps both and his gold, the button shows the price.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class KtvOrderSongJobTest {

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
    fun seatedMemberOrdersASong() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138310"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138311", nickname = "amy", sex = 2)
            val room = server.rooms.open(amy, "K歌房", 30)
            server.roomSessions.seatsOf(room)[2] = me
            val song = KtvSongs.Song("s1001", "后来", "刘若英")
            server.ktvSongs.catalogue[song.id] = song
            server.ktvSongs.tags["t1"] = "热歌" to listOf(song.id)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            val frame = screen.requireView().findViewById<FrameLayout>(com.cydanix.dranolor.dranolor_api.R.id.fl_mic_container)
            waitUntil("KTV mic container") { frame.getChildAt(0) is PublicLiveKtvMicContainer }
            val ktv = waitFor<KtvFragmentV2>(activity)

            val order = ktv.requireView().findViewById<View>(im.zego.goenjoy.R.id.tv_order_song)
            AppLauncher.tap(order)
            val dialog = waitFor<SongListDialog>(activity)
            var row: View? = null
            waitUntil("the song in the list") {
                row = find(dialog.requireView()) { it is TextView && it.text == song.name && it.isShown }?.parent as? View
                row != null
            }
            AppLauncher.tap(row!!.findViewById(im.zego.ktv.chorus.R.id.select_song))

            waitUntil("the order kept") { server.ktvSongs.queueOf(room.id).isNotEmpty() }
            val queued = server.ktvSongs.queueOf(room.id).single()
            assertEquals(song.id, queued.song.id)
            assertEquals(me.id, queued.member.id)
            assertEquals("krc-${song.id}", queued.lrcToken)
            waitUntil("order toast") {
                ShadowToast.getLatestToast()?.let { (AppLauncher.bindingOf(it) as CoreCommonToastBinding).messageView.text.toString() } == "点歌成功，已加入队列"
            }

            // The cheer button beside the chat: his last free cheer, then one for a gold.
            server.ktvCheers.free[me.id] = 1
            server.pays.gold[me.id] = 5L
            val cheer = AppLauncher.view<PublicLiveKtvEncourageView>(screen, "ktvEncourageView")
            val price = AppLauncher.view<TextView>(cheer, "actionText")
            AppLauncher.tap(cheer)
            waitUntil("free cheer kept") { server.ktvCheers.all.size == 1 }
            // Its answer relabels the button: no free cheer left, so the price.
            waitUntil("price set") { price.text.toString() == "1金币" }
            assertEquals("1金币", AppLauncher.shownText(price))
            Thread.sleep(300)
            AppLauncher.tap(cheer)
            waitUntil("paid cheer kept") { server.ktvCheers.all.size == 2 }
            assertEquals(listOf(0, 1), server.ktvCheers.all.map { it.gold })
            assertEquals(4L, server.pays.gold[me.id])
            assertEquals("1金币", AppLauncher.shownText(price))

            // Back in the song list, whose 收藏 tab loaded empty when it opened, he collects the
            // song by its heart: the 收藏 tab then lists it.
            val listed = find(dialog.requireView()) { it is TextView && it.text == song.name && it.isShown }!!.parent as View
            AppLauncher.tap(listed.findViewById(im.zego.ktv.chorus.R.id.iv_collect_song))
            waitUntil("collect kept") { server.ktvSongs.collectedBy(me) == listOf(song.id) }
            AppLauncher.tap(dialog.requireView().findViewById(im.zego.ktv.chorus.R.id.tv_collect))
            val collected = dialog.requireView().findViewById<View>(im.zego.ktv.chorus.R.id.collect_list_view)
            waitUntil("the song in 收藏") { find(collected) { it is TextView && it.text == song.name && it.isShown } != null }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
