package com.cydanix.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterItem
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.moment.fragment.NewTabMomentFragment
import com.cydanix.tourist.home.TouristMainFragment
import com.cydanix.tourist.view.TouristUiKitBottomNavigationBar
import com.daltavia.business.moment.ui.fragment.RecommendMomentFragment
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
 * Job 6: browse as a tourist. On the first start the user refuses the privacy hint; the login
 * guide sends him to tourist mode (gotoTouristMode → /tourist/home, TouristMainFragment). Without
 * logging in he reads the moments the server recommends on the Discover tab, and a tab that needs
 * an account (消息) tells him to log in. Nothing goes out under a member's name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class TouristBrowseJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun touristReadsTheFeedWithoutLoggingIn() {
        val (server, controller) = AppLauncher.launch()
        try {
            val author = server.accounts.register("13600136070", nickname = "writer", sex = 0)
            val published = (1..3).map { server.moments.publish(author, "tourist moment $it") }
            val activity = controller.get()

            // The privacy hint refused: tourist mode.
            val hint = waitFor<PrivacyHintDialog>(activity)
            AppLauncher.view<View>(hint, "footerText").performClick()
            val home = waitFor<TouristMainFragment>(activity)
            assertFalse(UserSession.isLogin())

            // Discover, its "动态" tab: the server's moments, newest first.
            val bar = AppLauncher.view<TouristUiKitBottomNavigationBar>(home, "bottomNavigationBar")
            waitUntil("tourist tabs") { bar.findTabByTag("tab_find") != null }
            val discover = waitFor<NewTabMomentFragment>(activity)
            val tabs = AppLauncher.view<RecyclerView>(discover, "listView")
            waitUntil("Discover tabs") { tabs.childCount == 2 }
            tabs.getChildAt(1).performClick()
            val feed = waitFor<RecommendMomentFragment>(activity)
            var shown = emptyList<String>()
            waitUntil("moments shown to the tourist") {
                shown = feed.page?.adapter?.getDataItemList().orEmpty()
                    .mapNotNull { (it as? AdapterItem<*, *>)?.data ?: it }.filterIsInstance<Moment>().map { it.moment_id }
                shown.isNotEmpty()
            }
            assertEquals(published.reversed().map { it.id }, shown)

            // The message tab needs an account: the tourist is told to log in.
            bar.findTabByTag("tab_message")!!.performClick()
            waitUntil("login tip") {
                ShadowToast.getLatestToast()?.let { (AppLauncher.bindingOf(it) as CoreCommonToastBinding).messageView.text.toString() } == "登录后即可查看消息"
            }
            assertFalse(UserSession.isLogin())
            // No request went out under a member's name.
            assertTrue(synchronized(server.requests) { server.requests.none { !it.header("MEMBERID").isNullOrEmpty() } })
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
