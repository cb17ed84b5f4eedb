package com.cydanix.app

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.dranolor.dranolor_api.databinding.ItemFamilyListCommonBinding
import com.cydanix.dranolor.dranolor_api.family.ui.FamilySquareFragment
import com.cydanix.dranolor.dranolor_api.family.ui.FragmentFamilyCommonList
import com.cydanix.dranolor.dranolor_api.family.ui.NewFamilyInfoFragment
import com.cydanix.dranolor.dranolor_api.family.ui.NewFamilyManageFragment
import com.cydanix.moment.fragment.MomentPlayTogetherFragment
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import session.UserSession

/**
 * A member quits his family as he reaches it by finger: from the Discover tab's 一起玩 page, 家族广场
 * shows his family's card with its member count; 家族详情 opens the page of the family (one a member
 * created) and its manage entry the manage page, where he quits after the warning that says how
 * long he waits to join another. The server keeps him out of the family, and back on the square
 * its row counts one member fewer.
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

    /** The rows of the square's list on screen: each family's name, member count and button, as [read] reads them. */
    private fun rows(square: FamilySquareFragment, read: (TextView) -> String = AppLauncher::shownText): List<List<String>> {
        val list = square.childFragmentManager.fragments.filterIsInstance<FragmentFamilyCommonList>()
            .map { AppLauncher.view<RecyclerView>(it, "listView") }.firstOrNull { it.isShown && it.getGlobalVisibleRect(Rect()) } ?: return emptyList()
        return (0 until list.childCount).map { ItemFamilyListCommonBinding.bind(list.getChildAt(it)) }
            .map { listOf(it.tvTitle, it.tvDesc2, it.tvAction).map(read) }
    }

    @Test
    fun memberQuits() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138140"
            val wen = server.accounts.register(phone, nickname = "wen", sex = 1)
            val lan = server.accounts.register("13800138141", nickname = "lan", sex = 2)
            val kai = server.accounts.register("13800138142", nickname = "kai", sex = 1)
            val family = server.families.create(lan, "晴空小队", "晴", null, 1, "天天开心", null)
            family.join(kai)
            family.join(wen)
            server.families.create(server.accounts.register("13800138143", nickname = "mo", sex = 2), "夜猫子", "夜", null, -1, null, null)
            server.families.quitWaitHours = 24
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The home opens on Discover's 一起玩 page; its 家族广场 entry opens the square.
            val play = waitFor<MomentPlayTogetherFragment>(activity)
            val entry = AppLauncher.view<View>(play, "familySquareEntry")
            waitUntil("家族广场 entry") { entry.hasOnClickListeners() }
            AppLauncher.tap(entry)
            val square = waitFor<FamilySquareFragment>(activity)
            val count = AppLauncher.view<TextView>(square, "tvNumber")
            waitUntil("his family's card") { count.text.toString() == "3/50" }
            assertEquals(listOf("晴空小队", "天天开心", "3/50"), listOf("tvBGlName", "tvTitleE", "tvNumber").map { AppLauncher.shownText(AppLauncher.view(square, it)) })
            waitUntil("families listed") { rows(square) { it.text.toString() }.size == 2 }
            assertEquals(listOf(listOf("晴空小队", "3/50", "进入家族"), listOf("夜猫子", "1/50", "立即加入")), rows(square))

            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view(square, "tvDetail"))
            val page = waitFor<NewFamilyInfoFragment>(activity)
            val manage = AppLauncher.view<View>(page, "shareIcon")
            waitUntil("manage entry") { manage.visibility == View.VISIBLE }
            AppLauncher.tap(manage)
            val screen = waitFor<NewFamilyManageFragment>(activity)
            val quit = AppLauncher.view<TextView>(screen, "textView8")
            waitUntil("member's manage page") { quit.text.toString() == "退出家族" }
            assertEquals("家族成员（3/50）", AppLauncher.shownText(AppLauncher.view(screen, "textView1")))
            assertEquals("退出家族", AppLauncher.shownText(quit))

            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view(screen, "linearLayout"))
            val warning = waitFor<UiKitTextHintDialogFragment>(activity)
            val text = AppLauncher.view<TextView>(warning, "thirdText")
            waitUntil("warning shown") { text.text.isNotEmpty() }
            assertEquals("退出家族后24小时内不能加入新家族，原先家族的活跃值、家族币、宝箱等都将失效，是否确定退出家族？", AppLauncher.shownText(text))
            AppLauncher.tap(AppLauncher.view(warning, "secondText"))
            waitUntil("quit") { family.members.none { it.id == wen.id } }
            waitUntil("quit shown") { toast() == "退出家族成功" }
            waitUntil("manage page closed") { AppLauncher.find<NewFamilyManageFragment>(activity) == null }
            assertEquals(null, server.families.of(wen))
            assertEquals(listOf(lan.id, kai.id), family.members.map { it.id })

            // Back (返回) from the family's page and the square, the square opened again counts his
            // family one member fewer.
            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view(page, "avatarImage"))
            waitUntil("family's page closed") { AppLauncher.find<NewFamilyInfoFragment>(activity) == null }
            AppLauncher.tap(AppLauncher.view(square, "imBack"))
            waitUntil("square closed") { AppLauncher.find<FamilySquareFragment>(activity) == null }
            Thread.sleep(1100)
            AppLauncher.tap(entry)
            val again = waitFor<FamilySquareFragment>(activity)
            waitUntil("one member fewer") { rows(again) { it.text.toString() }.firstOrNull()?.get(1) == "2/50" }
            assertEquals(listOf(listOf("晴空小队", "2/50", "申请加入"), listOf("夜猫子", "1/50", "立即加入")), rows(again))
        } finally {
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
