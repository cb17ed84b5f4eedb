/*
 * Lists a logged-in member's blocked accounts in BlackListFragment and removes them one by one,
 * checking both the test server's blocked list and the RecyclerView after each removal. Rows are
 * read through reflection: each view holder's getBinding method gives the row binding, whose
 * public fields actionText and timeText are fetched by name. The second half empties the list and
 * expects the empty layout. It then adds a block directly on the server and pulls to refresh,
 * showing that the list reloads and the empty layout hides again.
 */
package com.cydanix.app

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.member.setting.fragment.BlackListFragment
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * Job: a logged-in member opens his blacklist (BlackListFragment), which lists the members he
 * blocked, latest first, and takes one off it (confirming in the dialog): the server unblocks that
 * member and the row goes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class BlacklistJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun unblockedMemberLeavesTheList() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13600136005"
            val me = server.accounts.register(phone, nickname = "zoe", sex = 2)
            val bob = server.accounts.register("13600136006", nickname = "bob", sex = 1)
            val carl = server.accounts.register("13600136007", nickname = "carl", sex = 1)
            // bob is blocked before carl, and the first row is expected to be carl, so the screen
            // must order rows latest first.
            me.blocked.addAll(listOf(bob, carl))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            UserPaths.tapSettingsRow(activity, "blacklistItem")
            val screen = waitFor<BlackListFragment>(activity)
            val list = AppLauncher.view<RecyclerView>(screen, "recyclerView")
            // Both counts are required: itemCount can already be 2 before the rows are laid out,
            // and getChildAt(0) below needs an attached child.
            waitUntil("two rows") { list.adapter?.itemCount == 2 && list.childCount == 2 }
            val holder = list.getChildViewHolder(list.getChildAt(0))
            val first = holder.javaClass.getMethod("getBinding").invoke(holder)
            assertEquals("carl", AppLauncher.shownText(first.javaClass.getField("actionText").get(first) as TextView))

            AppLauncher.tap(first.javaClass.getField("timeText").get(first) as TextView)
            val dialog = waitFor<UiKitTextHintDialogFragment>(activity)
            AppLauncher.tap(AppLauncher.view(dialog, "secondText"))

            // me.blocked is the server's own list, so comparing it to listOf(bob) proves that
            // carl, and only carl, was unblocked.
            waitUntil("carl unblocked") { me.blocked == listOf(bob) }
            waitUntil("one row") { list.adapter?.itemCount == 1 }

            // Bob taken off too, the empty hint shows; blocked again elsewhere, a pull to refresh
            // lists him and the hint no longer covers the list.
            val empty = AppLauncher.view<View>(screen, "emptyLayout")
            // Waiting for the first dialog to close and for exactly one attached child keeps the
            // next getChildAt(0) and the next waitFor from picking up the old row or the old
            // dialog.
            waitUntil("first dialog gone") { AppLauncher.find<UiKitTextHintDialogFragment>(activity) == null && list.childCount == 1 }
            Thread.sleep(1100)
            val row = list.getChildViewHolder(list.getChildAt(0))
            val last = row.javaClass.getMethod("getBinding").invoke(row)
            AppLauncher.tap(last.javaClass.getField("timeText").get(last) as TextView)
            AppLauncher.tap(AppLauncher.view(waitFor<UiKitTextHintDialogFragment>(activity), "secondText"))
            waitUntil("empty list") { me.blocked.isEmpty() && list.adapter?.itemCount == 0 && empty.visibility == View.VISIBLE }
            me.blocked.add(bob)
            // autoRefresh must return true here; the server list now holds bob again, so the
            // reload must show one row and hide the empty layout.
            assertTrue(AppLauncher.view<UiKitRefreshLayout>(screen, "refreshLayout").autoRefresh())
            waitUntil("bob listed again") { list.adapter?.itemCount == 1 && list.childCount == 1 }
            assertEquals(View.GONE, empty.visibility)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
