package com.cydanix.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitUntil
import com.daltavia.feature.moment.friend.ui.adapter.InviteFollowFriendListAdapter.FollowFriendListViewHolder
import com.daltavia.feature.moment.friend.ui.fragment.FollowFriendListFragment
import com.daltavia.feature.moment.friend.ui.fragment.FragmentCloseFriendInvite
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * Job 15: on the invite-close-friends page, opened at its third tab (enter_index 2, "被关注"), a
 * member sees who follows him and follows one back; the server keeps the follow and the row shows
 * the pair as mutual.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class CloseFriendInviteJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun followBackFromFollowersTab() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135015"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val bob = server.accounts.register("13500135016", nickname = "bob", sex = 2)
            bob.following.add(me)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The invite page (as the member page's invite entry opens it) on its followers tab.
            Router.build("/moment/close_friend/invite").addParameter("enter_index", 2).execute()
            AppLauncher.waitFor<FragmentCloseFriendInvite>(activity)
            var followers: FollowFriendListFragment? = null
            waitUntil("followers tab") {
                AppLauncher.find<FollowFriendListFragment>(activity)?.takeIf { it.isResumed && it.userVisibleHint }.also { followers = it } != null
            }
            val list = AppLauncher.view<RecyclerView>(followers!!, "recyclerView")
            waitUntil("bob listed") { list.childCount == 1 }
            val row = list.findViewHolderForAdapterPosition(0) as FollowFriendListViewHolder
            AppLauncher.drawFrames(activity.window.decorView)
            assertEquals("bob", AppLauncher.shownText(row.name))
            Thread.sleep(1100)
            AppLauncher.tap(row.followText)

            waitUntil("follow kept") { bob in me.following }
            waitUntil("shown as mutual") {
                val shown = list.findViewHolderForAdapterPosition(0) as FollowFriendListViewHolder?
                shown != null && shown.statusIcon.visibility == View.VISIBLE && shown.followText.visibility == View.GONE
            }
            AppLauncher.visibleArea((list.findViewHolderForAdapterPosition(0) as FollowFriendListViewHolder).statusIcon)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
