/*
 * Checks the receiving side of a CP win-back. The test seeds a breakup in which ann asks the
 * member back, with an expiry one day ahead and a keepsake. It applies CpWinbackRoutes for that
 * breakup, logs in as the member, and opens the chat with ann. It waits for the win-back card's
 * holder, taps it, and then checks three things: the server's application status, the restored
 * bond and keepsake, and the cleared breakup list. Finally it polls until the card shows the
 * answer.
 */
package com.cydanix.app

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.msg.msg_api.conversation.msgviewholders.CpRecoverInviteViewHolderLeft
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.CpWinbackRoutes
import standin.server.CpWinbacks
import standin.server.Relations

/**
 * The win-back's other side: the member a former CP asked back finds the application's card in their
 * chat and agrees; the server brings their CP bond back (member-asset/v1/cp_winback/handle) and the
 * card shows the answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class CpWinbackAnswerJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun theFormerCpAnswersTheWinBack() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138413"
            val me = server.accounts.register(phone, nickname = "me", sex = 2)
            val ann = server.accounts.register("13800138414", nickname = "ann", sex = 1)
            val lock = Relations.Keepsake(301, "同心锁", 200)
            // Expiry is in seconds: now/1000 + 24*3600, so the breakup is still live for the rest
            // of the test.
            val breakup = CpWinbacks.Breakup(ann, me, System.currentTimeMillis() / 1000 + 24 * 3600, 5200, listOf("恢复CP小屋"), lock)
            server.cpWinbacks.breakups.add(breakup)
            // Receives the same breakup object that was added to breakups above, with ann as the
            // asker and the member as the one asked.
            CpWinbackRoutes.apply(server, ann, me, breakup)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // ann asked her back: the chat with ann shows the card; she agrees and the CP bond is back.
            val chat = AppLauncher.openChatFromMessagesTab(activity, "ann")
            val list = AppLauncher.view<RecyclerView>(chat, "recyclerView")
            // Nullable var because the polling lambda assigns it.
            var card: CpRecoverInviteViewHolderLeft? = null
            waitUntil("win-back card") {
                // The list may hold other message holders; filterIsInstance keeps only win-back
                // cards, and firstOrNull stays null until one is laid out.
                card = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<CpRecoverInviteViewHolderLeft>().firstOrNull()
                card != null
            }
            // Draws the window's frames so the card's views have been laid out and drawn before
            // the tap lands.
            AppLauncher.drawFrames(activity.window.decorView)
            AppLauncher.tap(AppLauncher.view(card!!, "nameText"))
            // single() also fails if more than one application exists.
            waitUntil("agreed") { server.cpWinbacks.applications.single().status == 1 }
            // The restored bond must carry the very keepsake the breakup held, as compared by
            // equals.
            assertEquals(lock, server.relations.bondOf(ann, me)?.keepsake)
            assertTrue(server.cpWinbacks.breakups.isEmpty())
            // Looks up the holder again on each poll, because the row may be rebound after the
            // answer; the status must be both visible and showing the expected text.
            waitUntil("card shows the answer") {
                val shown = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<CpRecoverInviteViewHolderLeft>().firstOrNull()
                val status = shown?.let { AppLauncher.view<TextView>(it, "statusText") }
                status != null && status.isShown && status.text.toString() == "已同意"
            }
        } finally {
            // Prints the server's logs before stopping it, so a failure can be traced.
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
