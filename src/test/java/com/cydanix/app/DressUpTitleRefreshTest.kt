/*
 * Forces one failed load on the titles tab and checks that the refresh layout recovers from it.
 * The member owns one title item before login, the tab is opened by route with tab_index 1, and
 * the test waits for that one row. It then swaps the list endpoint for a failing handler and
 * pulls, reinstalls the normal routes and pulls again; each autoRefresh must return true.
 */
package com.cydanix.app

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dress_up_mall.fragment.DressUpTitleFragment
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import standin.server.DressUpRoutes
import standin.server.DressUps

/** The dress-up pages' error path: a failed pull on 我的装扮's 称号 tab ends, shows the empty hint, and can be pulled again. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class DressUpTitleRefreshTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun failedTitleRefreshCanBePulledAgain() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138081"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            // The item is put straight into his owned list, so the tab has exactly one row to
            // show.
            server.dressUps.ownedBy(me).add(DressUps.Item(301, "王者称号", "title", 100))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/member/dress_up/mine").addParameter("tab_index", 1).execute()
            val titles = waitFor<DressUpTitleFragment>(activity)
            val list = AppLauncher.view<RecyclerView>(titles, "recyclerView")
            val empty = AppLauncher.view<TextView>(titles, "tvDetail")
            val pull = AppLauncher.view<UiKitRefreshLayout>(titles, "refreshLayout")
            waitUntil("title shown") { list.adapter?.itemCount == 1 && list.visibility == View.VISIBLE }

            // The server fails the next load; the member pulls to refresh.
            server.route("/member-asset/v1/frame_list") { server.fail(1, "busy") }
            // The route set just above sends the tab's next load to a failing handler, and
            // autoRefresh returning true shows that the pull started.
            assertTrue(pull.autoRefresh())
            waitUntil("failed pull ended with the empty hint") { empty.visibility == View.VISIBLE && list.visibility != View.VISIBLE }

            // The server answers again; a second pull starts and shows the title.
            DressUpRoutes.install(server)
            // DressUpRoutes.install above puts the normal handlers back in place of the failing
            // one. A true return here shows the layout accepted a new pull after the failed one.
            assertTrue("a second pull starts", pull.autoRefresh())
            waitUntil("title shown again") { list.adapter?.itemCount == 1 && list.visibility == View.VISIBLE && empty.visibility != View.VISIBLE }
        } finally {
            server.stop()
        }
    }
}
