/*
 * Checks which tab opens when a member taps a hand-hold letter he sent himself and amy has not yet
 * answered. The server holds his pending application to amy, a plain message from her and the
 * letter. After a phone login the test opens their chat and finds the right-hand letter row. It
 * taps that row and expects the apply page to open on its second tab, the one for sent
 * applications.
 */
package com.cydanix.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.msg.msg_api.conversation.msgviewholders.HandHoldInviteViewHolderRight
import com.daltavia.business.moment.ui.fragment.MemberRalrirelFriendApplyFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.HandHolds
import standin.server.HandHoldRoutes
import standin.server.Relations

/**
 * A member taps the hand-hold letter he sent his CP amy (the right-hand row of their
 * chat) while she has not answered: the apply page opens on what he sent (我发出的), not on the
 * received applications that she alone can agree to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class HandHoldSentLetterJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun ownLetterOpensTheSentApplications() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138274"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138275", nickname = "amy", sex = 2)
            // Bond from him to amy with type 1 and keepsake 301; the pending application below
            // runs the same way.
            server.relations.bonds.add(Relations.Bond(me, amy, 1, Relations.Keepsake(301, "同心锁", 200)))
            val apply = HandHolds.Apply(me, amy, null)
            server.handHolds.applies.add(apply)
            // A plain message from amy to him sits in their chat alongside his letter.
            server.chats.send(amy, me, "在吗")
            HandHoldRoutes.letter(server, apply)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            val chat = AppLauncher.openChatFromMessagesTab(activity, "amy")
            val list = AppLauncher.view<RecyclerView>(chat, "recyclerView")
            var letter: HandHoldInviteViewHolderRight? = null
            waitUntil("his letter") {
                // Only right-hand hand-hold holders are taken, i.e. the letter shown as his own.
                letter = (0 until list.childCount).firstNotNullOfOrNull { list.getChildViewHolder(list.getChildAt(it)) as? HandHoldInviteViewHolderRight }
                letter != null
            }
            AppLauncher.tap(AppLauncher.view<View>(letter!!, "frameLayout"))

            val page = waitFor<MemberRalrirelFriendApplyFragment>(activity)
            // The adapter is awaited first, since currentItem means nothing before the pager is
            // set up.
            waitUntil("apply page laid out") { page.mBinding?.viewPager?.adapter != null }
            // Index 1 is the sent tab; 0 would be the received applications.
            assertEquals("the sent tab (我发出的) is shown", 1, page.mBinding!!.viewPager.currentItem)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
