package com.cydanix.app

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.daltavia.feature.moment.friend.ui.fragment.NewCloseFriendApplyFragment
import com.daltavia.feature.moment.friend.ui.fragment.NewFollowFriendApplyFragment
import com.daltavia.feature.moment.friend.ui.fragment.NewFriendApplyFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import standin.server.FriendApplies

/**
 * Close friends, the new applications page that the messages' friend notifications open:
 * ann and eve applied to be the member's close friends. He agrees to ann (the server keeps them
 * friends, the row shows "已同意") and ignores eve (kept ignored, "已忽略"); on the follow tab he
 * sees bob, who follows him, and follows him back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class FriendApplyJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    /** The texts [view] shows where a user sees them. */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown && it.getGlobalVisibleRect(Rect()) }?.text?.toString())

    /** The row of [list] that shows [name]. */
    private fun row(list: RecyclerView, name: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) }

    @Test
    fun agreeIgnoreAndFollowBack() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135021"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val ann = server.accounts.register("13500135022", nickname = "ann", sex = 2)
            val eve = server.accounts.register("13500135023", nickname = "eve", sex = 2)
            val bob = server.accounts.register("13500135024", nickname = "bob", sex = 1)
            server.friendApplies.applies.add(FriendApplies.Apply(ann, me))
            server.friendApplies.applies.add(FriendApplies.Apply(eve, me))
            bob.following.add(me)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The page the messages' friend-notification conversation opens.
            Router.build("/moment/close_friend/new_apply_list").execute()
            val page = waitFor<NewFriendApplyFragment>(activity)
            val list = AppLauncher.view<RecyclerView>(waitFor<NewCloseFriendApplyFragment>(activity), "recyclerView")
            waitUntil("two applications") { list.adapter?.itemCount == 2 }
            AppLauncher.drawFrames(activity.window.decorView)
            waitUntil("two rows") { list.childCount == 2 }
            assertEquals(listOf("eve", "ann"), (0 until 2).map { i -> listOf("eve", "ann").first { it in texts(list.getChildAt(i)) } })

            AppLauncher.tap(row(list, "ann").findViewById<View>(com.fennevik.R.id.btn_agree)!!)
            waitUntil("ann a friend") { server.invites.areCloseFriends(ann, me) }
            waitUntil("ann's row agreed") { "已同意" in texts(row(list, "ann")) }
            Thread.sleep(1100)
            AppLauncher.tap(row(list, "eve").findViewById<View>(com.fennevik.R.id.btn_ignore)!!)
            waitUntil("eve ignored") { server.friendApplies.applies.first { it.from == eve }.status == 2 }
            waitUntil("eve's row ignored") { "已忽略" in texts(row(list, "eve")) }
            assertEquals(false, server.invites.areCloseFriends(eve, me))

            // The follow tab, two pages to the right: a finger swipes the pages left twice.
            val pager = AppLauncher.view<View>(page, "viewPager")
            repeat(2) { AppLauncher.swipe(pager, -pager.width * 0.6f); AppLauncher.drawFrames(activity.window.decorView) }
            val follows = AppLauncher.view<RecyclerView>(waitFor<NewFollowFriendApplyFragment>(activity), "recyclerView")
            waitUntil("bob listed") { follows.childCount == 1 }
            AppLauncher.drawFrames(activity.window.decorView)
            val followText = follows.getChildAt(0).findViewById<TextView>(com.fennevik.R.id.follow_apply_text)!!
            assertEquals("bob", AppLauncher.shownText(follows.getChildAt(0).findViewById<TextView>(com.fennevik.R.id.moment_user_name)!!))
            assertEquals("回关", AppLauncher.shownText(followText))
            AppLauncher.tap(followText)
            waitUntil("follow kept") { bob in me.following }

            // Both applications gone from the server, the applications tab, swiped back to, lists
            // none and shows its empty view rather than the old rows.
            server.friendApplies.applies.clear()
            val asked = server.requestsTo("/members/v1/friends/apply_friends_notifications").size
            repeat(2) { AppLauncher.swipe(pager, pager.width * 0.6f); AppLauncher.drawFrames(activity.window.decorView) }
            waitUntil("applications asked again") { server.requestsTo("/members/v1/friends/apply_friends_notifications").size > asked }
            waitUntil("no rows") { list.adapter?.itemCount == 0 }
            assertEquals(View.VISIBLE, AppLauncher.view<View>(waitFor<NewCloseFriendApplyFragment>(activity), "linearLayout").visibility)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
