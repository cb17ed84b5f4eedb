package com.cydanix.app

import android.view.View
import android.widget.TextView
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.component.view.RoomRewardView
import com.cydanix.dranolor.dranolor_api.dialog.RoomRewardNextRoundDialog
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * The room reward: a family member entering a six-seat room (mode 20) sees the gold the rounds he
 * completed there earned him (/v1/garden/room_award/progress, the room's reward component), none
 * yet; two rounds later its "5分钟奖励" button asks the server again and opens the next-round
 * dialog with the gold of those rounds and his garden grade's extra rate, which the reward shows too;
 * a rate of 0.53 shows as 53%.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomRewardJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun familyMemberSeesHisRoundsGoldAndTheNextRound() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138360"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            server.families.create(me, "星河", "星", null, -1, null, null)
            val room = server.rooms.open(server.accounts.register("13800138361", nickname = "amy", sex = 2), "开黑", 20)
            server.roomAwards.goldPerRound = 120
            server.gardens.gradeRates[1] = 0.2f
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)

            val reward = view<RoomRewardView>(screen, "cydanixRewardView")
            val button = view<TextView>(screen, "roomRewardTV")
            val gold = view<TextView>(reward, "primaryTextView")
            waitUntil("reward shown") { reward.isShown && gold.text.toString() == "0" }
            assertEquals("0", AppLauncher.shownText(gold))
            assertEquals("5分钟奖励", AppLauncher.shownText(button))
            val asked = server.requestsTo("/v1/garden/room_award/progress").size
            // Two rounds and a bit later (five-minute rounds, on the server's clock).
            server.roomAwards.roundStarts.computeIfPresent(room.id to me.id) { _, start -> start - 700 }

            Thread.sleep(1100)
            AppLauncher.tap(button)
            val dialog = waitFor<RoomRewardNextRoundDialog>(activity)
            assertEquals("240+20%", AppLauncher.shownText(view<TextView>(dialog, "rightText")))
            assertEquals(asked + 1, server.requestsTo("/v1/garden/room_award/progress").size)
            waitUntil("reward's gold updated") { gold.text.toString() == "240" }
            assertEquals("240", AppLauncher.shownText(gold))

            // A grade rate of 0.53 shows as 53%, not 52%.
            server.gardens.gradeRates[1] = 0.53f
            AppLauncher.tap(view(dialog, "closeButton"))
            waitUntil("dialog closed") { AppLauncher.find<RoomRewardNextRoundDialog>(activity) == null }
            Thread.sleep(1100)
            AppLauncher.tap(button)
            val again = waitFor<RoomRewardNextRoundDialog>(activity)
            assertEquals("240+53%", AppLauncher.shownText(view<TextView>(again, "rightText")))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
