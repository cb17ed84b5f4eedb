package com.cydanix.app

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.view.PublicLiveThreeMicContainer
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * The on-mic red packet: a female member takes the female guest seat (mic 3) of a three-person room
 * (mode 24); her red packet's ring counts a minute down, and the full minute is signed with the
 * server (member-asset/v1/sign_mic_activity/sign), which pays the minute into her cash balance; the
 * packet shows the balance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomMicRedPacketJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun femaleGuestEarnsHerMinuteOnTheMic() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138281"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val owner = server.accounts.register("13800138282", nickname = "host", sex = 0)
            val room = server.rooms.open(owner, "三人", 24)
            // Her day's paid minutes: one.
            server.signMics.dailyMinutes = 1
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            val container = screen.requireView().findViewById<FrameLayout>(R.id.fl_mic_container).getChildAt(0) as PublicLiveThreeMicContainer

            Thread.sleep(1100)
            AppLauncher.tap(container.mBinding!!.femaleEmptySeat)
            waitUntil("seat kept") { server.roomSessions.seatsOf(room)[3]?.id == me.id }

            // A minute on the mic: the ring goes round once (the app's clock runs on to the round's
            // end) and the minute is signed; the day's paid minutes are then used up.
            waitUntil("minute signed", 60_000) { server.wallets.of(me).balance == 10L }
            val packet = AppLauncher.view<View>(screen, "similarCoupleRedpackageLayoutView")
            val amount = AppLauncher.view<TextView>(packet, "titleText")
            waitUntil("balance shown") { amount.text.toString() == "0.1元" }
            assertEquals("0.1元", AppLauncher.shownText(amount))
            assertEquals(1, server.signMics.minutesToday(me))
            assertEquals(10L, server.wallets.of(me).balance)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
