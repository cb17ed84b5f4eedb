/*
 * Checks that a member can agree to his CP's hand-hold application from her letter in their chat.
 * The server holds a pending application from amy to him and its letter. After a phone login the
 * test opens their chat, finds the left-hand letter row and taps it. It then agrees on the
 * received-applications page and waits until the server marks the application agreed. Back in the
 * chat, tapping the same letter must toast that they hold hands.
 */
package com.cydanix.app

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.msg.msg_api.conversation.msgviewholders.HandHoldInviteViewHolderLeft
import com.daltavia.business.moment.ui.fragment.MemberRalrirelFriendReceivedFragment
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import session.UserSession
import standin.server.HandHoldRoutes
import standin.server.HandHolds
import standin.server.Relations

/**
 * Holding hands with one's CP, asked: amy asked the member to hold hands; he taps her letter in
 * their chat, agrees on the apply page it opens (the server keeps the application agreed), and the
 * letter then tells him they hold hands.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class HandHoldLetterJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    /**
     * Returns the newest toast's plain text, or the message view of the app's toast layout when
     * there is none; any failure yields null.
     */
    private fun latestToast(): String? = ShadowToast.getLatestToast()?.let { toast ->
        ShadowToast.getTextOfLatestToast()
            ?: runCatching { (AppLauncher.bindingOf(toast) as CoreCommonToastBinding).messageView.text.toString() }.getOrNull()
    }

    @Test
    fun cpAgreesFromTheLetter() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138272"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138273", nickname = "amy", sex = 2)
            // The bond runs from amy to him with type 1 and keepsake 301.
            server.relations.bonds.add(Relations.Bond(amy, me, 1, Relations.Keepsake(301, "同心锁", 200)))
            val apply = HandHolds.Apply(amy, me, null)
            server.handHolds.applies.add(apply)
            // Writes the application's letter into the pair's chat on the server before the app
            // logs in.
            HandHoldRoutes.letter(server, apply)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            val chat = AppLauncher.openChatFromMessagesTab(activity, "amy")
            val list = AppLauncher.view<RecyclerView>(chat, "recyclerView")
            var letter: HandHoldInviteViewHolderLeft? = null
            waitUntil("amy's letter") {
                // Scans the attached rows for the first left-hand hand-hold holder; rows still off
                // screen are not children yet, so the scan is retried until one binds.
                letter = (0 until list.childCount).firstNotNullOfOrNull { list.getChildViewHolder(list.getChildAt(it)) as? HandHoldInviteViewHolderLeft }
                letter != null
            }
            assertEquals("amy想和你牵手", AppLauncher.shownText(letter!!.binding!!.subtitleText))
            AppLauncher.tap(letter!!.binding!!.iconFrame)

            // A pending application opens the apply page, its row first.
            val received = waitFor<MemberRalrirelFriendReceivedFragment>(activity)
            val rows = received.mBinding!!.recyclerView
            // Exactly one row is expected, since the server holds a single application.
            waitUntil("amy's row") { rows.childCount == 1 }
            val row = rows.getChildAt(0)
            // Idling lets the row finish binding before its type label is read.
            AppLauncher.idle()
            assertEquals("牵手", AppLauncher.shownText(row.findViewById(com.fennevik.R.id.intimacy_type_tv)))
            AppLauncher.tap(row.findViewById(com.fennevik.R.id.intimacy_agree_btn))
            // The apply object is the server's own instance, so its status turning 1 shows the
            // agree request reached the server.
            waitUntil("agreed on the server") { apply.status == 1 }
            // The server reports status 3 for the pair once the application is agreed.
            assertEquals(3, server.handHolds.statusOf(me, amy))
            waitUntil("row agreed") { rows.getChildAt(0).findViewById<TextView>(com.fennevik.R.id.status_info_tv).text.toString() == "已同意" }

            // Back in the chat, the letter tells they hold hands.
            app.live.cpgift.NavManager.popBackStack()
            waitUntil("apply page closed") { find<MemberRalrirelFriendReceivedFragment>(activity) == null }
            Thread.sleep(1100)
            // The same letter, tapped after agreeing, is expected to toast 已同意牵手 instead of
            // opening the apply page.
            AppLauncher.tap(letter!!.binding!!.iconFrame)
            waitUntil("toast") { latestToast() == "已同意牵手" }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
