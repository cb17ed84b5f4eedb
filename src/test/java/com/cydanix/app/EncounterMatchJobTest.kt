package com.cydanix.app

import android.view.View
import android.widget.TextView
import app.config6.ConfigManager
import app.encounter.EncounterNotifyManager
import app.live.cpgift.NavManager
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.echo.echo_api.encounter.EncounterMatchingFragment
import com.cydanix.feature.echo.echo_api.ui.TogetherPlayFragment
import com.cydanix.msg.msg_common.bean.TopEncounterBean
import com.cydanix.msg.msg_api.conversation.ConversationFragment
import com.google.gson.JsonParser
import notification.NotifyBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.StandInServer

/**
 * Random matching (相遇). On the party tab's 一起玩 page (TogetherPlayFragment, shown when the
 * remote configuration's tt_ab_switch turns the encounter entry on) the member sees the meets he has
 * left today (/v1/match/active/meet_num); tapping the entry opens /encounter/match
 * (EncounterMatchingFragment), which asks the server for a meet (/v1/match/active/meet). The server
 * pairs him with a waiting member and uses one meet; the app leaves the matching page and opens
 * /msg/conversation_detail with the pair's chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class EncounterMatchJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()

        fun field(binding: Any, name: String): Any? = binding.javaClass.getField(name).get(binding)

        /** Logs [phone] in and opens the 一起玩 page; returns its encounter entry and its count text. */
        fun openPlayPage(server: StandInServer, activity: androidx.fragment.app.FragmentActivity, phone: String): Pair<View, TextView> {
            server.config.add("tt_ab_switch", JsonParser.parseString("""{"ab_encouter_enter_switch":true}"""))
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            waitUntil("configuration fetched") { ConfigManager.configPrefRaw.get()?.tt_ab_switch != null }
            NavManager.navigate(TogetherPlayFragment())
            val page = waitFor<TogetherPlayFragment>(activity)
            val layout = field(page.mBinding!!, "layoutPlay")!!
            return field(layout, "actionIcon") as View to field(layout, "stateTextView") as TextView
        }
    }

    @Test
    fun memberIsMetWithAWaitingMemberAndTheirChatOpens() {
        val (server, controller) = AppLauncher.launch()
        try {
            val me = server.accounts.register("13600136180", nickname = "me", sex = 1)
            val amy = server.accounts.register("13600136181", nickname = "amy", sex = 2)
            server.encounters.left[me.id] = 3
            server.encounters.waiting.add(amy)
            val activity = controller.get()
            val (entry, count) = openPlayPage(server, activity, me.phone)
            waitUntil("meets left shown") { count.text.toString() == "今日剩余3次" }
            assertEquals("今日剩余3次", AppLauncher.shownText(count))

            AppLauncher.tap(entry)
            waitFor<EncounterMatchingFragment>(activity)
            val chat = waitFor<ConversationFragment>(activity)
            val meet = server.encounters.meets.single()
            assertEquals(listOf(me.id, amy.id), listOf(meet.member.id, meet.partner.id))
            assertEquals(2, server.encounters.left[me.id])
            assertTrue("amy no longer waiting", server.encounters.waiting.isEmpty())
            assertEquals(meet.chatId, chat.arguments?.getString("conversation_id"))
            assertNull("matching page left", find<EncounterMatchingFragment>(activity))
        } finally {
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }

    @Test
    fun anEncounterKeptWhileAnotherShowsOutlivesAClosedDialog() {
        val (server, controller) = AppLauncher.launch()
        try {
            val me = server.accounts.register("13600136183", nickname = "me", sex = 1)
            AppLauncher.logInByPhone(controller.get(), server, me.phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            val room = NotifyBean().apply { notifyId = "room"; type = 0 }
            val meet = NotifyBean().apply { notifyId = "meet"; type = 2; encounter = TopEncounterBean() }
            EncounterNotifyManager.requestShowDialog(room)
            EncounterNotifyManager.requestShowDialog(meet) // kept while the room notify shows
            EncounterNotifyManager.onDialogClosed() // another dialog closes; the room notify still shows
            EncounterNotifyManager.onNotifyDismissed("room")
            assertEquals("the kept encounter shows", 1, meet.state)
        } finally {
            server.stop()
        }
    }
}
