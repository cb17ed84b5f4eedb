/*
 * Checks what happens when the member taps the badge on an already agreed friendship invitation
 * letter in his chat with ann. The server holds an agreed invitation of type 2 from ann, the
 * matching bond and the letter. After a phone login the test opens the chat from the Messages tab
 * and checks that the CP gift popup was asked for exactly once. It then taps the badge, waits for
 * the state request and the toast, and checks that the server's invitation and bond are unchanged.
 */
package com.cydanix.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.storage4.KvStoreManager
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.msg.msg_api.conversation.msgviewholders.InviteIntimacyFriendViewHolderLeft
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import session.UserSession
import standin.server.Relations
import standin.server.RelationRoutes

/**
 * The chat's invitation letter: ann invited the member to be 闺蜜 and he agreed; he opens his chat
 * with ann from the Messages tab, taps the letter's badge, and the app asks the invitation's state
 * and tells him they are friends now.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class IntimacyLetterJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    private fun latestToast(): String? = ShadowToast.getLatestToast()?.let { toast ->
        ShadowToast.getTextOfLatestToast()
            ?: runCatching { (AppLauncher.bindingOf(toast) as CoreCommonToastBinding).messageView.text.toString() }.getOrNull()
    }

    @Test
    fun letterOfAnAgreedInvitationTellsItsState() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138160"
            val me = server.accounts.register(phone, nickname = "me", sex = 2)
            val ann = server.accounts.register("13800138161", nickname = "ann", sex = 2)
            // Type 2 with status 1 is an invitation already agreed; the bond below reuses its
            // keepsake.
            val invitation = Relations.Invitation(ann, me, 2, Relations.Keepsake(301, "同心锁", 200), status = 1)
            server.relations.invitations.add(invitation)
            server.relations.bonds.add(Relations.Bond(ann, me, 2, invitation.keepsake))
            // Writes the invitation's letter into the pair's chat on the server.
            RelationRoutes.letter(server, invitation)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            val chat = AppLauncher.openChatFromMessagesTab(activity, "ann")
            // The Messages tab asked once for the new-member CP gift popup; none is due and it is not asked again.
            waitUntil("cp gift popup checked") { KvStoreManager.getStore().getBoolean("cp_gift_popup_checked", false) }
            assertEquals(1, server.requestsTo("/members/v1/relation/new_user_cp_gift_popup").size)
            val list = AppLauncher.view<RecyclerView>(chat, "recyclerView")
            var letter: InviteIntimacyFriendViewHolderLeft? = null
            waitUntil("ann's letter") {
                letter = (0 until list.childCount).firstNotNullOfOrNull { list.getChildViewHolder(list.getChildAt(it)) as? InviteIntimacyFriendViewHolderLeft }
                letter != null
            }
            // The badge id is looked up by name at run time in the app's package rather than
            // through a generated R field.
            val badge = letter!!.itemView.findViewById<View>(activity.resources.getIdentifier("intimacyBadgeImageId", "id", activity.packageName))
            AppLauncher.tap(badge)
            waitUntil("state asked") { server.requestsTo("/members/v1/intimacy_invitation/state").isNotEmpty() }
            waitUntil("toast shown") { latestToast() == "你们已成为密友" }
            // Tapping the badge only asks for the state, so the invitation stays agreed and the
            // bond keeps type 2.
            assertEquals(1, server.relations.invitations.single().status)
            assertEquals(2, server.relations.bondOf(ann, me)!!.type)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
