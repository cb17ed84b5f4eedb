package com.cydanix.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.member.tt.fragment.TtMemberInfoFragment
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import com.daltavia.core.uikit.dialog.UikitBottomMenuDialog
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * On the page of a member who follows him, a logged-in member sees "回关" (follow back),
 * taps it; the server keeps the follow and the page shows the pair as mutual.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class FollowJobTest {

    companion object {
        /**
         * Runs once before any test of the class, before the app is launched.
         */
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun followBackFromProfile() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135010"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val bob = server.accounts.register("13500135011", nickname = "bob", sex = 1)
            // This follow is what makes the page offer 回关 rather than a plain follow.
            bob.following.add(me)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // /member/info's page for the tt package (MemberRouter); elsewhere it opens /member/info_old.
            Router.build("/member/info_tt").addParameter("id", bob.id).execute()
            val screen = waitFor<TtMemberInfoFragment>(activity)
            val button = AppLauncher.view<View>(screen, "bottomFrame")
            val label = AppLauncher.view<TextView>(screen, "educationText")
            // Text and visibility are awaited together, since the label can read 回关 before its
            // button can be tapped.
            waitUntil("follow-back button") { label.text.toString() == "回关" && button.visibility == View.VISIBLE }
            assertEquals("回关", AppLauncher.shownText(label))
            Thread.sleep(1100)
            AppLauncher.tap(button)
            // The server's record is awaited before the label, so a label change alone cannot pass
            // the test.
            waitUntil("follow kept") { bob in me.following }
            waitUntil("shown as mutual") { label.text.toString() == "相互关注" }
            assertEquals(View.GONE, button.visibility)

            // The page's menu (更多, wealthImage) blocks him; "拉黑", confirmed, is kept by
            // the server.
            AppLauncher.tap(AppLauncher.view<View>(screen, "wealthImage"))
            val menu = waitFor<UikitBottomMenuDialog>(activity)
            // The `!!` fails the test at once if no view in the menu reads exactly 拉黑.
            AppLauncher.tap(textView(menu.requireView(), "拉黑")!!)
            val hint = waitFor<UiKitTextHintDialogFragment>(activity)
            val confirm = AppLauncher.view<TextView>(hint, "secondText")
            assertEquals("拉黑", AppLauncher.shownText(confirm))
            AppLauncher.tap(confirm)
            waitUntil("block kept") { bob in me.blocked }
        } finally {
            // The logs print before the server stops, so a failing run still shows which paths
            // went unanswered.
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }

    /**
     * Searches depth-first in child order and returns the first exact text match, hidden or not;
     * it returns null when nothing matches.
     */
    private fun textView(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }
}
