package com.cydanix.app

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config6.ConfigManager
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveConfessionSendDialog
import com.cydanix.dranolor.dranolor_api.view.PublicLiveInputView
import com.daltavia.business.gift.view.panel.panel.GiftRoomPanel
import com.daltavia.business.gift.view.panel.subpanel.adapter.GiftClassicAdapter
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import session.UserSession
import standin.server.DressUps

/**
 * Job 26: in a voice room the member taps the input bar's gift button. The room's gift panel
 * (GiftRoomPanel) opens with the member on the mic as its target; the gift he picks and confirms is
 * paid from his gold and kept by the server for that member (member-asset/v1/send_gifts). A
 * confession gift (one the configuration lists) opens the confession card instead: his words go
 * with the gift (v1/activity/bene_card/publish), which the server keeps as a card for her.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomGiftJobTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    private fun toastText() =
        ShadowToast.getLatestToast()?.let { (AppLauncher.bindingOf(it) as CoreCommonToastBinding).messageView.text.toString() }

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
            val heart = DressUps.Item(8, "heart", "live_play_blind_box", 20)
            server.dressUps.shop.add(heart)
            server.config.add("specific_gifts", JsonParser.parseString("""{"bene_card_gifts":[8]}"""))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, me.phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            waitUntil("configuration fetched") { ConfigManager.getModuleConfigPref().get()?.specific_gifts != null }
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
            AppLauncher.tap(items.first { it.nameText.text.toString() == "rose" }.itemLayout)
            AppLauncher.tap(view<View>(panel, "stateTextView"))
            AppLauncher.tap(view<View>(ShadowDialog.getLatestDialog(), "sendActionText"))
            waitUntil("gift kept for amy") { server.dressUps.ownedBy(amy).isNotEmpty() }
            assertEquals(70L, server.pays.gold[me.id])

            // The confession gift: the card asks for his words (none is refused), then sends them with the gift.
            AppLauncher.idle(500)
            if (AppLauncher.find<GiftRoomPanel>(activity)?.isVisible != true) {
                AppLauncher.tap(view<View>(view<PublicLiveInputView>(screen, "inputView"), "secondIcon"))
            }
            val panel2 = waitFor<GiftRoomPanel>(activity)
            AppLauncher.idle(500)
            val pager2 = view<RecyclerView>(view<View>(panel2, "subClassicView3"), "pagerView")
            var heartItem: GiftClassicAdapter.GiftHolder? = null
            waitUntil("heart listed") {
                heartItem = (0 until pager2.childCount).map { pager2.getChildViewHolder(pager2.getChildAt(it)) as GiftClassicAdapter.GiftHolder }
                    .firstOrNull { it.nameText.text.toString() == "heart" && it.itemLayout.isShown }
                heartItem != null
            }
            AppLauncher.tap(heartItem!!.itemLayout)
            Thread.sleep(1100)
            AppLauncher.tap(view<View>(panel2, "stateTextView"))
            val card = waitFor<PublicLiveConfessionSendDialog>(activity)
            assertEquals("amy", AppLauncher.shownText(view<TextView>(card, "nickname")))
            Thread.sleep(1100)
            AppLauncher.tap(view<View>(card, "sendButton"))
            waitUntil("empty words refused") { toastText() == "输入不能为空" }
            AppLauncher.type(view<EditText>(card, "edText"), "喜欢你的声音")
            Thread.sleep(1100)
            AppLauncher.tap(view<View>(card, "sendButton"))
            waitUntil("card kept for amy") { server.roomActivities.beneCards.isNotEmpty() }
            val kept = server.roomActivities.beneCards.single()
            assertEquals(listOf(me.id, amy.id, "喜欢你的声音", 8), listOf(kept.from.id, kept.to.id, kept.content, kept.gift?.id))
            waitUntil("sent shown") { toastText() == "发送成功" }
            assertEquals(50L, server.pays.gold[me.id])
            assertEquals(listOf(7, 8), server.dressUps.ownedBy(amy).map { it.id })
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
