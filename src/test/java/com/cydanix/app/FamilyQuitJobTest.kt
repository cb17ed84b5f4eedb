package com.cydanix.app

import android.view.View
import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.family.ui.NewFamilyInfoFragment
import com.cydanix.dranolor.dranolor_api.family.ui.NewFamilyManageFragment
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import app.router.RouteBuilder
import app.router.Router
import session.UserSession

/**
 * A member quits his family from its manage page, after the warning that says how long he waits
 * to join another; the server keeps him out of the family.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class FamilyQuitJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    private fun toast() = ShadowToast.getLatestToast()?.let { (AppLauncher.bindingOf(it) as CoreCommonToastBinding).messageView.text.toString() }

    /** The family's manage page, from the share icon of its page (/self/create/family/info). */
    private fun openManagePage(activity: androidx.fragment.app.FragmentActivity, familyId: Int): NewFamilyManageFragment {
        Router.build(RouteBuilder("/self/create/family/info")).addParam("room_id", familyId.toString()).execute()
        val page = waitFor<NewFamilyInfoFragment>(activity)
        val manage = AppLauncher.view<View>(page, "shareIcon")
        waitUntil("manage entry") { manage.visibility == View.VISIBLE }
        AppLauncher.tap(manage)
        return waitFor<NewFamilyManageFragment>(activity)
    }

    @Test
    fun memberQuits() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138140"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138141", nickname = "amy", sex = 2)
            val family = server.families.create(amy, "星光一队", "星", null, -1, "一起唱歌", null)
            family.join(me)
            server.families.quitWaitHours = 24
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            val screen = openManagePage(activity, family.id)
            val quit = AppLauncher.view<TextView>(screen, "textView8")
            waitUntil("member's manage page") { quit.text.toString() == "退出家族" }
            assertEquals("家族成员（2/50）", AppLauncher.shownText(AppLauncher.view(screen, "textView1")))
            assertEquals("退出家族", AppLauncher.shownText(quit))

            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view(screen, "linearLayout"))
            val warning = waitFor<UiKitTextHintDialogFragment>(activity)
            val text = AppLauncher.view<TextView>(warning, "thirdText")
            waitUntil("warning shown") { text.text.isNotEmpty() }
            assertEquals("退出家族后24小时内不能加入新家族，原先家族的活跃值、家族币、宝箱等都将失效，是否确定退出家族？", AppLauncher.shownText(text))
            AppLauncher.tap(AppLauncher.view(warning, "secondText"))
            waitUntil("quit") { family.members.none { it.id == me.id } }
            waitUntil("quit shown") { toast() == "退出家族成功" }
            waitUntil("manage page closed") { AppLauncher.find<NewFamilyManageFragment>(activity) == null }
            assertEquals(null, server.families.of(me))
            assertEquals(listOf(amy.id), family.members.map { it.id })
        } finally {
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
