package com.cydanix.app

import android.view.View
import android.widget.TextView
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.dialog.HandHoldApplyDialog
import com.cydanix.dranolor.dranolor_api.view.PublicLiveCPBlindTimeView
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import session.UserSession
import standin.server.DressUps
import standin.server.Relations

/**
 * Holding hands with one's CP: in a voice room the member opens his CP amy's card, taps 去牵手 on
 * their CP row and sends the application with the hand-hold gift (its price and the CP space trial
 * it brings as the server gives them): the server keeps the application, takes the gift's price
 * from his gold and writes the letter to amy's chat; her card then reads 牵手申请中.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class HandHoldJobTest {

    /**
     * Runs once before the class's test, so Retrofit is set up with the device platform before
     * AppLauncher.launch starts the app.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    /**
     * Reads the newest toast's text: the shadow's plain text first, and if that is null, the
     * message view of the app's toast layout through its binding. A failed cast or lookup yields
     * null instead of throwing, so a waitUntil on this just polls again.
     */
    private fun latestToast(): String? = ShadowToast.getLatestToast()?.let { toast ->
        ShadowToast.getTextOfLatestToast()
            ?: runCatching { (AppLauncher.bindingOf(toast) as CoreCommonToastBinding).messageView.text.toString() }.getOrNull()
    }

    @Test
    fun cpAppliesFromTheRoomCard() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138270"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138271", nickname = "amy", sex = 2)
            // Bond from him to amy with type 1 and keepsake 301; her card's CP row is expected to
            // offer 去牵手 because of it.
            server.relations.bonds.add(Relations.Bond(me, amy, 1, Relations.Keepsake(301, "同心锁", 200)))
            server.dressUps.shop.add(DressUps.Item(901, "牵手花", "hand_hold", 52))
            // Gift 901 is the shop item priced 52, so the dialog's price should read 52 and his
            // 100 gold should fall to 48.
            server.handHolds.giftId = 901
            // 7200 s is 2 hours, which the dialog title later states as 2小时.
            server.handHolds.houseDurationS = 7200
            server.pays.gold[me.id] = 100
            val room = server.rooms.open(me, "夜聊", 20)
            server.rooms.join(room, amy)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)

            val card = RoomModerationJobTest.openCardFromMemberList(screen, "amy")
            val cpRow = AppLauncher.view<PublicLiveCPBlindTimeView>(card, "cpBlindTimeView")
            val handHold = AppLauncher.view<View>(cpRow, "llHandHold")
            val label = AppLauncher.view<TextView>(cpRow, "tvHandHold")
            // Both the text and the visibility are awaited, because the row can be bound with
            // another label or still be hidden.
            waitUntil("去牵手 shown") { label.text.toString() == "去牵手" && handHold.isShown }
            // tapOnCard taps the hand-hold row and waits until the apply dialog is found.
            RoomModerationJobTest.tapOnCard(card, handHold, "hand-hold dialog") { find<HandHoldApplyDialog>(activity) != null }
            val dialog = waitFor<HandHoldApplyDialog>(activity)
            val price = AppLauncher.view<TextView>(dialog, "actionText")
            waitUntil("gift price") { price.text.toString() == "52" }
            // Frames are drawn on the dialog's window so that shownText reads laid-out text rather
            // than an unmeasured view.
            AppLauncher.drawFrames(dialog.dialog!!.window!!.decorView)
            assertEquals("牵手后获得2小时CP小窝体验", AppLauncher.shownText(AppLauncher.view<TextView>(dialog, "titleText")))
            Thread.sleep(1100)
            // The tap on fifthRow sends the application; the next waits require the server to have
            // kept it before single() is called below.
            AppLauncher.tap(AppLauncher.view<View>(dialog, "fifthRow"))
            waitUntil("application kept") { server.handHolds.applies.isNotEmpty() }
            waitUntil("toast") { latestToast() == "牵手申请已发出，正在等待对方同意" }
            val apply = server.handHolds.applies.single()
            // Status 0 is the pending state of a fresh application; the room id is widened to Long
            // to match apply.roomId.
            assertEquals(listOf(me.id, amy.id, 0, room.id.toLong()), listOf(apply.from.id, apply.to.id, apply.status, apply.roomId))
            // 100 gold seeded minus the gift price of 52 leaves 48.
            assertEquals(48L, server.pays.gold[me.id])
            // Exactly one message from him is expected in amy's chat, and it must be the
            // invitation letter type.
            assertEquals("HandHoldInvitationLetter", server.chats.of(amy, 0).single { it.from == me }.type)
            waitUntil("dialog closed") { find<HandHoldApplyDialog>(activity) == null }

            // Her card, opened again, tells the application waits.
            Thread.sleep(1100)
            // The card is opened anew, so its CP row is bound again from the server's current
            // state.
            val again = RoomModerationJobTest.openCardFromMemberList(screen, "amy")
            val labelAgain = AppLauncher.view<TextView>(AppLauncher.view<PublicLiveCPBlindTimeView>(again, "cpBlindTimeView"), "tvHandHold")
            waitUntil("牵手申请中") { labelAgain.text.toString() == "牵手申请中" }
            // A second of frames plus a swipe brings the label on screen; only then can shownText
            // read what is actually displayed.
            AppLauncher.drawFrames(again.dialog!!.window!!.decorView, 1_000)
            AppLauncher.swipeUntilShown(labelAgain)
            assertEquals("牵手申请中", AppLauncher.shownText(labelAgain))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
