package com.cydanix.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.view.PublicLiveInputView
import com.daltavia.business.gift.view.panel.panel.GiftRoomPanel
import com.daltavia.business.gift.view.panel.subpanel.adapter.GiftClassicAdapter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import session.UserSession
import standin.server.DressUps

/**
 * Job 26: in a voice room the member taps the input bar's gift button. The room's gift panel
 * (GiftRoomPanel) opens with the member on the mic as its target; the gift he picks and confirms is
 * paid from his gold and kept by the server for that member (member-asset/v1/send_gifts).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomGiftJobTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun giftIsSentToTheMemberOnTheMic() {
        val (server, controller) = AppLauncher.launch()
        try {
            val me = server.accounts.register("13800138260", nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138261", nickname = "amy", sex = 2)
            val room = server.rooms.open(amy, "夜聊", 25)
            server.roomSessions.seatsOf(room)[1] = amy
            server.pays.gold[me.id] = 100
            val rose = DressUps.Item(7, "rose", "live_play_blind_box", 30)
            server.dressUps.shop.add(rose)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, me.phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            AppLauncher.idle(300)
            AppLauncher.tap(view<View>(view<PublicLiveInputView>(screen, "inputView"), "secondIcon"))
            val panel = waitFor<GiftRoomPanel>(activity)
            AppLauncher.idle(500)
            assertEquals(amy.id, panel.getTargetMember()?.id)
            val pager = view<RecyclerView>(view<View>(panel, "subClassicView3"), "pagerView")
            var items = emptyList<GiftClassicAdapter.GiftHolder>()
            waitUntil("gifts listed") {
                items = (0 until pager.childCount).map { pager.getChildViewHolder(pager.getChildAt(it)) as GiftClassicAdapter.GiftHolder }
                    .filter { it.nameText.text.isNotEmpty() }
                items.isNotEmpty()
            }
            AppLauncher.tap(items.first().itemLayout)
            AppLauncher.tap(view<View>(panel, "stateTextView"))
            AppLauncher.tap(view<View>(ShadowDialog.getLatestDialog(), "sendActionText"))
            waitUntil("gift kept for amy") { server.dressUps.ownedBy(amy).isNotEmpty() }
            assertEquals(70L, server.pays.gold[me.id])
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
