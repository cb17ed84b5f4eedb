package com.cydanix.app

import android.view.View
import app.live.room.DranoLorState
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.dialog.packetrain.PublicLivePacketRainRewardRankDialog
import com.cydanix.dranolor.dranolor_api.view.PublicLiveFamilyNineMicContainer
import com.cydanix.dranolor.dranolor_api.view.packetrain.PublicLivePacketRainFallingView
import com.cydanix.dranolor.dranolor_api.view.packetrain.fallingview.FallingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.PacketRains

/**
 * A red-packet rain falls in a nine-seat voice room. The member entering the room (/friend/live)
 * gets the room's rain (red_packet_rain/info); the room screen hands it to its nine-seat container, which
 * on a falling rain posts the rain's AssistedEvent, and the room grabs the member's packets
 * (red_packet_rain/grab): the server keeps one grab of this member in this room. The grabbed packets fall
 * over the room; the member taps them, and when the rain ends the rank dialog reports what he caught
 * (red_packet_rain/reward, kept by the server) and shows his share from the rain's rank (reward_rank).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RedPacketRainJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun memberGrabsTheFallingRain() {
        // The packets fall frame by frame as the clock moves, as on a device, so a finger can
        // reach them on their way down.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138280"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138281", nickname = "amy", sex = 2)
            val room = server.rooms.open(amy, "红包雨", 22)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            // The rain is falling for another minute (the app lets it fall 20 seconds at most).
            val now = System.currentTimeMillis() / 1000
            server.packetRains.rains[room.id] = PacketRains.Rain(progressStatus = 3, endingTimestamp = now + 60).apply {
                packets.add(PacketRains.Packet(rewardType = 1, num = 2, value = 10))
            }

            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            waitUntil("the rain grabbed") { server.packetRains.grabs.isNotEmpty() }
            val grab = server.packetRains.grabs.single()
            assertEquals(me.id, grab.member.id)
            assertEquals(room.id, grab.roomId)
            assertEquals(listOf(10), grab.packets.map { it.value })
            assertEquals(3, DranoLorState.getPacketRainMember()?.rain_data?.progress_status)
            val seats = screen.view!!.findViewById<View>(R.id.fl_mic_container).let { (it as android.view.ViewGroup).getChildAt(0) }
            val countDown = (seats as PublicLiveFamilyNineMicContainer).findViewById<View>(R.id.packet_rain_count_down_view)
            assertNotEquals(View.VISIBLE, countDown.visibility)

            // The two grabbed packets fall over the room; the member taps both before the rain ends.
            fun falling() = screen.view!!.findViewWithTag<PublicLivePacketRainFallingView>("packet_rain_falling_view")
                ?.findViewById<FallingView>(R.id.fallingViewId)
            waitUntil("the packets falling") { falling()?.childCount == 2 }
            val falling = falling()!!
            // Each packet is tapped on its way down (it may come in from the side), once a finger
            // can reach it.
            val window = android.graphics.Rect().also { falling.rootView.getWindowVisibleDisplayFrame(it) }
            (0 until falling.childCount).map { falling.getChildAt(it) }.forEachIndexed { i, packet ->
                waitUntil("packet $i falling across the screen") {
                    val at = android.graphics.Rect()
                    // A third of it in from the side at least, all of its (turning) height shown, and
                    // clear of the bottom edge by more than it falls while the finger comes down.
                    packet.animation?.hasStarted() == true && packet.isShown && packet.getGlobalVisibleRect(at) &&
                        at.width() >= packet.width / 3 && at.height() >= packet.height && at.bottom <= window.bottom - 20
                }
                AppLauncher.tap(packet)
            }
            val rank = waitFor<PublicLivePacketRainRewardRankDialog>(activity)
            waitUntil("the catch reported") { server.packetRains.rewards.isNotEmpty() }
            val reward = server.packetRains.rewards.single()
            assertEquals(me.id, reward.member.id)
            assertEquals(2, reward.grabTimes)
            assertEquals(listOf("1-2-10"), reward.rewards)
            waitUntil("the rank shown") { rank.mBinding?.titleText?.text?.toString() == "20金币、0小猪劵、0花环" }
            assertEquals("20金币、0小猪劵、0花环", AppLauncher.shownText(rank.mBinding!!.titleText))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
