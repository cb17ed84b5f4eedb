package com.cydanix.app

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.assistant.LeagueAssistantEditFragment
import com.cydanix.dranolor.dranolor_api.assistant.LeagueAssistantMessageListFragment
import com.daltavia.core.uikit.view.UiKitTitleBar
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * The league assistant. A league leader opens the assistant's messages (as its conversation
 * row does) and taps "编辑消息", which only a leader gets; in the editor
 * (/friend/live/league_assistant_edit) sending waits for a title, a text and a role; confirmed,
 * the server keeps it pending with those roles (v1/anchor/league/push/add) and the editor closes.
 * LeagueAssistantReviewTest has the review.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class LeagueAssistantJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun leaderPushesAMessage() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138350"
            val me = server.accounts.register(phone, nickname = "boss", sex = 1)
            server.leagueForms.leaders.add(me.id)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            val entry = openEditEntry(activity)
            waitUntil("edit entry") { entry.text.toString() == "编辑消息" && entry.visibility == View.VISIBLE }
            Thread.sleep(1100)
            AppLauncher.tap(entry)
            val editor = waitFor<LeagueAssistantEditFragment>(activity)
            // The editor's view is destroyed and made again (its fragment detached and attached).
            editor.parentFragmentManager.beginTransaction().detach(editor).commitNow()
            editor.parentFragmentManager.beginTransaction().attach(editor).commitNow()
            val send = view<View>(editor, "stateText")
            AppLauncher.type(view<EditText>(editor, "editTwo"), "周末联赛")
            AppLauncher.type(view<EditText>(editor, "editOne"), "周六晚八点开赛，请准时上麦")
            AppLauncher.tap(view<CheckBox>(editor, "checkSix"))
            AppLauncher.tap(view<CheckBox>(editor, "checkTwo"))
            assertTrue("title, text and roles given", send.isEnabled)
            AppLauncher.tap(send)
            val confirm = waitFor<UiKitTextHintDialogFragment>(activity)
            assertTrue(server.leagueForms.all.isEmpty())
            AppLauncher.tap(view(confirm, "secondText"))

            waitUntil("message kept") { server.leagueForms.all.isNotEmpty() }
            val form = server.leagueForms.all.single()
            assertEquals(me.id, form.author.id)
            assertEquals(listOf("周末联赛", "周六晚八点开赛，请准时上麦"), listOf(form.title, form.content))
            assertEquals(setOf(3, 6), form.targetRoles.toSet())
            assertEquals(1, form.status)
            waitUntil("editor closed") { find<LeagueAssistantEditFragment>(activity) == null }
            // The one result closes the editor alone: the message list under it stays.
            AppLauncher.idle(500)
            assertTrue(find<LeagueAssistantMessageListFragment>(activity) != null)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}

/** The assistant's message list, as its conversation row opens it, and its title bar's right text. */
internal fun openEditEntry(activity: androidx.fragment.app.FragmentActivity): android.widget.TextView {
    Router.build("/friend/live/league_assistant_message_list").execute()
    val list = waitFor<LeagueAssistantMessageListFragment>(activity)
    return view<UiKitTitleBar>(list, "titleBar").rightTxt
}
