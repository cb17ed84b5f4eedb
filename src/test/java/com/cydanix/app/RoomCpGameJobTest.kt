/*
 * Drives the app against a test server through one paid light in a CP game. The test seeds two
 * accounts, a mode-100 room, its seats, a running level-1 game and the member's gold, then logs in
 * and enters the room through enterGame. enterGame reaches the CP-game seat bindings through the
 * room fragment's mic container, and label reads a pay button's two text lines. The test checks
 * the button and the pay_info request, taps the button and reads back the light and gold the
 * server kept.
 */
package com.cydanix.app

import android.view.View
import android.widget.FrameLayout
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.app.RoomSeatContainerJobTest.Companion.field
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.R
import androidx.fragment.app.FragmentActivity
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveLightButtonBinding
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveTwoMicContainer2Binding
import com.cydanix.dranolor.dranolor_api.view.PublicLiveHeartQuickMatchView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.CpGames
import standin.server.Rooms
import standin.server.StandInServer

/**
 * The CP game of a find-CP room (mode 100): the room's quick-match view loads the room's game (level 1,
 * the member and amy playing, a light costing 10 gold) and starts its level on the CP-game seats; the
 * member, on the first seat, taps the pay button "点亮": the server keeps his light and takes the gold.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomCpGameJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()

        /**
         * Returns null while the fragment has no view, the mic container is empty, or its first
         * child is another view type, so callers poll it instead of assuming it exists.
         */
        private fun quickMatch(screen: PublicLiveFragment) =
            screen.view?.findViewById<FrameLayout>(R.id.fl_mic_container)?.getChildAt(0) as? PublicLiveHeartQuickMatchView

        /** A pay button's label and price line, as shown. */
        fun label(button: View) = field<PublicLiveLightButtonBinding>(button, "mBinding").let {
            // Both values come from AppLauncher.shownText, so the pair is what the label views
            // display, for example "点亮" to "金币x10" for a 10-gold light.
            AppLauncher.shownText(it.labelText) to AppLauncher.shownText(it.valueText)
        }

        /** Logs [phone] in and enters [room]; returns the bindings of the CP-game seats. */
        fun enterGame(server: StandInServer, activity: FragmentActivity, phone: String, room: Rooms.Room): PublicLiveTwoMicContainer2Binding {
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            // The session must be logged in before the room is entered, which is why the wait
            // above comes first.
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            waitUntil("the quick-match view") { quickMatch(screen) != null }
            // The non-null assertions are only reached after the wait has seen quickMatch return a
            // view; the seat binding is read from the container's private mBinding field.
            return field(quickMatch(screen)!!.mBinding!!.cpGameMicContainer, "mBinding")
        }
    }

    @Test
    fun memberLightsTheHeartOfTheCpGame() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138281"
            val me = server.accounts.register(phone, nickname = "me", sex = 0)
            val amy = server.accounts.register("13800138282", nickname = "amy", sex = 1)
            val room = server.rooms.open(amy, "心动游戏", 100)
            // The member sits on seat 1 and amy on seat 2, matching the game's player order, so
            // his pay button is lightButtonPrimary.
            server.roomSessions.seatsOf(room).apply { put(1, me); put(2, amy) }
            // Game with level 1, payType 2 and a price of 10; the deadline is 120000 ms (two
            // minutes) ahead, so the level stays open while the test runs.
            server.cpGames.games[room.id] = CpGames.Game(7, listOf(me, amy), 1, payType = 2, price = 10,
                deadline = System.currentTimeMillis() + 120_000)
            // With 30 gold the 10-gold light is affordable, and one light leaves 30 - 10 = 20,
            // which the final check expects.
            server.pays.gold[me.id] = 30L
            val seats = enterGame(server, controller.get(), phone, room)

            waitUntil("level 1's pay button") { seats.lightButtonPrimary.visibility == View.VISIBLE }
            assertEquals("点亮" to "金币x10", label(seats.lightButtonPrimary))
            // The screen must have asked pay_info exactly once, for level 1; a repeated request or
            // another level fails this.
            assertEquals(listOf("1"), server.requestsTo("/v1/room/task_relation/pay_info").map { it.param("level") })
            AppLauncher.tap(seats.lightButtonPrimary)

            // The tap's request completes asynchronously, so the test polls the kept lights
            // instead of reading them at once.
            waitUntil("light kept") { server.cpGames.lights.isNotEmpty() }
            // single() also fails if one tap recorded more than one light.
            val light = server.cpGames.lights.single()
            assertEquals(listOf(me.id, 1, 2, 10), listOf(light.by.id, light.level, light.payType, light.gold))
            assertEquals(20L, server.pays.gold[me.id])
        } finally {
            // Printed in finally, so the request log shows even when an assertion fails, and the
            // server is always stopped.
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
