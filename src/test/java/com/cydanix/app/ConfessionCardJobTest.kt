package com.cydanix.app

import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveConfessionReceiveInnerDialog
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.DressUps
import standin.server.RoomActivityRoutes

/**
 * A member who was sent a confession card (with a confession gift, in a room) finds its link in
 * the chat with the sender; tapping it opens the card (v1/activity/bene_card/card_detail): who
 * wrote it to whom, and the words.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class ConfessionCardJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun memberOpensTheConfessionCardFromTheChat() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138291"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138292", nickname = "amy", sex = 0).apply { accessToken = "amy-token" }
            server.dressUps.shop.add(DressUps.Item(8, "heart", "live_play_blind_box", 20))
            server.pays.gold[amy.id] = 20
            // Amy's client sends the card with the gift.
            RoomMessageJobTest.callAs(server, amy, "v1/activity/bene_card/publish", """{"target":"${me.id}","content":"喜欢你的声音","gift":8,"pack_id":0}""")
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            val chat = AppLauncher.openChatFromMessagesTab(activity, "amy")
            val link = AppLauncher.messageShown(chat, RoomActivityRoutes.CARD_LINK_TEXT)
            // The link is the bubble's text: the finger taps on the text where it is drawn.
            Thread.sleep(1100)
            AppLauncher.tapAt(link, (link.totalPaddingLeft + link.layout.getLineRight(0) / 2) / link.width,
                (link.totalPaddingTop + link.layout.getLineBottom(0) / 2f) / link.height)
            val card = waitFor<PublicLiveConfessionReceiveInnerDialog>(activity)
            assertEquals("喜欢你的声音", AppLauncher.shownText(AppLauncher.view<TextView>(card, "thirdText")))
            assertEquals("amy", AppLauncher.shownText(AppLauncher.view<TextView>(card, "secondText")))
            assertEquals("me", AppLauncher.shownText(AppLauncher.view<TextView>(card, "firstText")))
            assertEquals("${server.roomActivities.beneCards.single().id}", server.requestsTo("/v1/activity/bene_card/card_detail").single().param("bene_id"))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
