/*
 * Sets up a family room whose server-side pretend-CP game is at phase 12 with bob and dora as its
 * pair, then logs in a member who is neither the game's host nor seated, enters the room and taps
 * the heart in the pretend-CP mic container. The container is read as the first child of the
 * screen's fl_mic_container frame, and the heart is only looked up after that child has become the
 * pretend-CP type. The gift panel that opens must target dora; the test compares her id with the
 * panel's target member.
 */
package com.cydanix.app

import android.view.View
import android.widget.FrameLayout
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.pretendcp.view.PublicLiveLeaguePretendCpMicContainer
import com.daltavia.business.gift.view.panel.panel.GiftRoomPanel
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.PretendCps

/**
 * A member in a family room playing pretend CP at phase 12 (CP牵手留念), who is not its host, taps
 * the pretend-CP container's heart for the pair (送TA心动): the room's gift panel opens aimed at the
 * pair's woman (the game's other seat), not at the first member on the mic.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomPretendCpGiftJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun heartOpensTheGiftPanelForThePairsWoman() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138630"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138631", nickname = "amy", sex = 2)
            val bob = server.accounts.register("13800138632", nickname = "bob", sex = 1)
            val dora = server.accounts.register("13800138633", nickname = "dora", sex = 2)
            val family = server.families.create(amy, "星光一队", "星", null, 1, "一起唱歌", null)
            family.members.addAll(listOf(me, bob, dora))
            val room = server.rooms.openFamilyRoom(family)
            server.rooms.join(room, bob)
            server.rooms.join(room, dora)
            // amy holds the lowest seat, so she is the first member on the mic; a panel aimed at
            // dora shows the target did not fall back to her.
            server.roomSessions.seatsOf(room).putAll(mapOf(1 to amy, 3 to bob, 7 to dora))
            // The game's 3 and 7 are the same numbers as bob's and dora's seats above, and the
            // pair is added before the member logs in, so the game is complete when the room is
            // entered.
            server.pretendCps.games[room.id] = PretendCps.Game(801, amy, 12, 3, 7).also { it.pairs.add(PretendCps.Pair(bob, dora, 520)) }
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            val frame = screen.mBinding!!.root.findViewById<FrameLayout>(R.id.fl_mic_container)
            // Polls the frame's first child until it is the pretend-CP container; looking up the
            // heart earlier would search whatever view sits there first.
            waitUntil("pretend-CP container placed") { frame.getChildAt(0) is PublicLiveLeaguePretendCpMicContainer }
            val heart = frame.getChildAt(0).findViewById<View>(DranoLorApiConstants.tv_heart_for_ta)
            waitUntil("heart shown") { heart.visibility == View.VISIBLE }
            Thread.sleep(1100)
            AppLauncher.tap(heart)

            val panel = waitFor<GiftRoomPanel>(activity)
            // Lets queued work run before the target member is read.
            AppLauncher.idle(500)
            assertEquals(dora.id, panel.getTargetMember()?.id)
        } finally {
            // The finally block runs on success and on failure, so a failed wait still prints the
            // server's request log and unanswered paths before the server stops.
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
