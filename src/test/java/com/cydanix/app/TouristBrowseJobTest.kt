package com.cydanix.app

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterItem
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import androidx.viewpager.widget.ViewPager
import app.base2.EventBus
import app.live.cpgift.NavManager
import com.cydanix.feature.echo.echo_api.bean.RoomTabItem
import com.cydanix.feature.echo.echo_api.ui.RoomListWrapperFragment
import scroll.DisableScrollEvent
import com.cydanix.feature.echo.echo_api.other.tablayout.ScaleTabLayout
import app.coroutine2.Globals.AppContext
import com.cydanix.feature.echo.echo_api.tourist.ui.TouristBoxAndCardFragment
import com.cydanix.feature.echo.echo_api.tourist.ui.TouristNewCydanixTabFragment
import com.cydanix.feature.echo.echo_api.ui.TogetherPlayFragment
import com.cydanix.member.api.fragment.MemberMineFragment
import com.cydanix.tourist.home.TouristMainFragment
import com.cydanix.tourist.view.TouristUiKitBottomNavigationBar
import com.daltavia.business.moment.tourist.ui.fragment.TouristRecommendMomentFragment
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import com.elradex.login.common.view.PrivacyHintDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import session.UserSession

/**
 * Browse as a tourist. On the first start the user refuses the privacy hint; the login
 * guide sends him to tourist mode (gotoTouristMode → /tourist/home, TouristMainFragment, whose tabs
 * come from TabPresenter). Without logging in he walks the four tabs: he reads the moments the
 * server recommends on 发现, sees the play-together page and the wall on 贴贴 (a child's scroll-disable
 * event stops its swiping), is told to log in on 消息, and opens 我的; a re-created page of
 * play-together sub-tabs shows them again. Nothing goes out under a member's name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class TouristBrowseJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    /** The texts of the toasts shown so far (a failed request's toast may come after a tip). */
    private fun toastsShown(): List<String> =
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).shownToasts.map { (AppLauncher.bindingOf(it) as CoreCommonToastBinding).messageView.text.toString() }

    @Test
    fun touristWalksHisTabsWithoutLoggingIn() {
        val (server, controller) = AppLauncher.launch()
        try {
            val author = server.accounts.register("13600136070", nickname = "writer", sex = 0)
            val published = (1..3).map { server.moments.publish(author, "tourist moment $it") }
            val activity = controller.get()

            // The privacy hint refused: tourist mode.
            val hint = waitFor<PrivacyHintDialog>(activity)
            AppLauncher.tap(AppLauncher.view(hint, "footerText"))
            val home = waitFor<TouristMainFragment>(activity)
            assertFalse(UserSession.isLogin())

            // The tourist's tabs (TabPresenter): 发现, 贴贴, 消息, 我的.
            val bar = AppLauncher.view<TouristUiKitBottomNavigationBar>(home, "bottomNavigationBar")
            waitUntil("tourist tabs") { bar.getTabAt(3) != null }
            assertEquals(listOf("发现", "贴贴", "消息", "我的"), (0..3).map { bar.getTabAt(it)!!.tabInActiveStyle?.getText() })

            // 发现 (TouristTabMomentFragment), its recommend page: the server's moments, newest first.
            val feed = waitFor<TouristRecommendMomentFragment>(activity)
            var shown = emptyList<String>()
            waitUntil("moments shown to the tourist") {
                shown = feed.page?.adapter?.getDataItemList().orEmpty()
                    .mapNotNull { (it as? AdapterItem<*, *>)?.data ?: it }.filterIsInstance<Moment>().map { it.moment_id }
                shown.isNotEmpty()
            }
            assertEquals(published.reversed().map { it.id }, shown)

            // 贴贴 (TouristNewCydanixTabFragment): the play-together page and the wall; the tourist is told to log in.
            AppLauncher.tap(bar.getTabAt(1)!!)
            waitUntil("login tip for 贴贴") { "登录后即可展示自我" in toastsShown() }
            val cydanix = waitFor<TouristNewCydanixTabFragment>(activity)
            waitFor<TogetherPlayFragment>(activity)
            val pager = AppLauncher.view<ViewPager>(cydanix, "viewPager")
            assertEquals(listOf("一起玩", "${AppContext.computeAppName()}墙"),
                (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
            // A child's scroll-disable event keeps a swipe from turning the page; its enabling one frees it again.
            EventBus.post(DisableScrollEvent(true))
            AppLauncher.swipe(pager, -pager.width * 0.6f)
            assertEquals(0, pager.currentItem)
            EventBus.post(DisableScrollEvent(false))
            AppLauncher.tap(AppLauncher.view<ScaleTabLayout>(cydanix, "headTabLayout").getTabAt(1))
            waitFor<TouristBoxAndCardFragment>(activity)

            // 消息 needs an account: the tourist is told to log in.
            AppLauncher.tap(bar.getTabAt(2)!!)
            waitUntil("login tip") { "登录后即可查看消息" in toastsShown() }

            // 我的 (MemberMineFragment): the tourist's mine page, with no member behind it: no pledge yet.
            AppLauncher.tap(bar.getTabAt(3)!!)
            val mine = waitFor<MemberMineFragment>(activity)
            waitUntil("mine page bound") {
                AppLauncher.view<TextView>(mine, "textViewN").text.toString() == "填写个人简介，更快贴到有趣的人"
            }
            AppLauncher.shownText(AppLauncher.view(mine, "textViewN"))
            assertFalse(UserSession.isLogin())
            // 一起玩's page of sub-tabs, re-created by the framework (rotation, restore) through the
            // fragment factory with its arguments, shows its tabs again.
            val tabs = RoomListWrapperFragment.newInstance(listOf(RoomTabItem(20, "交友", tab_selected = true, sub_tabs = null)), 1)
            val again = activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, RoomListWrapperFragment::class.java.name)
            again.arguments = tabs.arguments
            NavManager.navigate(again)
            waitUntil("re-created page's tabs") { again.view != null && AppLauncher.view<ViewPager>(again, "pager").adapter?.count == 1 }
            // No request went out under a member's name.
            assertTrue(synchronized(server.requests) { server.requests.none { !it.header("MEMBERID").isNullOrEmpty() } })
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
