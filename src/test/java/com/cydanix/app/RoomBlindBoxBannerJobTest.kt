package com.cydanix.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.view.PublicLiveBlindBoxEnterView
import com.daltavia.business.gift.view.panel.panel.GiftRoomPanel
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * A blind box opened in the room (the server's BLIND_BOX_GIFT_BROADCAST to the room) shows as a
 * banner on the room screen with the box, its reward and the member who opened it; a tap on the
 * box opens the room's gift panel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomBlindBoxBannerJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun blindBoxBannerOpensTheGiftPanel() {
        val (server, controller) = AppLauncher.launch()
        try {
            val me = server.accounts.register("13800139710", nickname = "me", sex = 1)
            val amy = server.accounts.register("13800139711", nickname = "amy", sex = 2)
            val room = server.rooms.open(amy, "夜聊", 25)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, me.phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            waitUntil("socket open") { server.sockets.isOpen(me) }

            // Amy's box, pushed through the room's sockets as the server pushes room broadcasts.
            server.sockets.pushToRoom(room, "BLIND_BOX_GIFT_BROADCAST",
                mapOf("member" to mapOf("id" to amy.id, "nickname" to "amy"), "blind_box_name" to "星愿盲盒", "reward_name" to "玫瑰"), null)

            val banners = view<ViewGroup>(view<ViewGroup>(screen, "enterViewContainer"), "containerLayout")
            var banner: PublicLiveBlindBoxEnterView? = null
            waitUntil("blind-box banner") {
                banner = (0 until banners.childCount).map { banners.getChildAt(it) }.filterIsInstance<PublicLiveBlindBoxEnterView>().firstOrNull()
                banner != null
            }
            assertEquals("恭喜 amy 从【星愿盲盒】开出 玫瑰", AppLauncher.shownText(view<TextView>(banner!!, "titleText")))
            AppLauncher.tap(view<View>(banner!!, "coverImage"))
            waitFor<GiftRoomPanel>(activity)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
