/*
 * Checks the greeting switch on the message settings page end to end. The server's setting starts
 * on, and the page is opened from its settings row. The switch is found through its visible title
 * and the enclosing row rather than by id. A tap must turn the setting off at the server, flip the
 * switch and show the matching toast. views flattens a view tree, each view before its children's
 * subtrees, and is used both on the whole page and on the one row.
 */
package com.cydanix.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.member.common.view.MoreCommonSwitchItem
import com.cydanix.member.setting.fragment.MemberMsgSettingFragment
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import com.daltavia.core.uikit.view.UiKitSwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import session.UserSession

/**
 * Job: on the settings' message page (消息设置, MemberMsgSettingFragment) a member finds the switch
 * row titled for system-matched greetings (系统匹配打招呼), on as the server keeps it, and switches
 * it off at the row's right: the server keeps send_custom_msg off and the toast says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class MessageSettingSwitchJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun systemMatchedGreetingsSwitchedOff() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138091"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            // The setting starts on, so the switch must first show on before it is turned off.
            me.settings["send_custom_msg"] = true
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            UserPaths.tapSettingsRow(activity, "item3")
            val page = waitFor<MemberMsgSettingFragment>(activity).requireView()
            // Gives the page time to load and lay out before the search for a shown title.
            AppLauncher.idle(200)
            val title = views(page).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == "系统匹配打招呼" }
            assertNotNull("a row titled 系统匹配打招呼 is shown", title)
            // Climbs the parents up to the enclosing MoreCommonSwitchItem, so the switch is taken
            // from the title's own row and not from another.
            var row: View = title!!
            while (row !is MoreCommonSwitchItem) row = row.parent as View
            // single fails unless the row shows exactly one switch.
            val switch = views(row).filterIsInstance<UiKitSwitchButton>().single { it.isShown }
            // Compares on-screen rectangles: the switch's left edge must not start before the
            // title's right edge.
            assertTrue("the switch is at the row's right", AppLauncher.visibleArea(switch).left >= AppLauncher.visibleArea(title).right)
            waitUntil("switch shows the server's value") { switch.isOpened }

            // Clears earlier toasts so the toast checked below comes from this tap.
            ShadowToast.reset()
            AppLauncher.tap(switch)
            // The server's record itself must turn false, not just the view.
            waitUntil("server keeps it off") { me.settings["send_custom_msg"] == false }
            waitUntil("the switch off and a toast") { !switch.isOpened && ShadowToast.getLatestToast() != null }
            assertEquals("已关闭系统匹配打招呼", (AppLauncher.bindingOf(ShadowToast.getLatestToast()) as CoreCommonToastBinding).messageView.text.toString())
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
