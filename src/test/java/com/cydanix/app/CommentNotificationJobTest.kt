/*
 * Checks the notification screen against a server set up in memory. The test registers three
 * accounts, publishes one moment by the member, and seeds a comment and two likes on it. It then
 * logs in by phone and routes to the notification screen, whose rows it reads through their view
 * holders. Tapping the like row leads to the likers list. Each step polls the RecyclerView until
 * it fills, since rows appear only after the screen's requests are answered. The server is stopped
 * in finally, whether or not an assertion failed.
 */
package com.cydanix.app

import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.daltavia.business.moment.ui.activity.CommentPraiseFragment
import com.daltavia.business.moment.ui.activity.CommentReplyFragment
import com.daltavia.business.moment.ui.adapter.CommentPraiseListAdapter
import com.daltavia.business.moment.ui.adapter.ReplyNotificationListAdapter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import standin.server.MomentCommentRoutes

/**
 * A logged-in member whose moment got a comment from amy and likes from amy and bob opens
 * his notifications (/message/reply_notification): the comment and one like row naming both
 * likers. The like row's detail (/message/comment_praise_detail, with that notification) lists
 * each liker.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class CommentNotificationJobTest {

    /**
     * Runs once before the class's test, so whatever useDevicePlatformForRetrofit sets is in place
     * before AppLauncher.launch.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun commentsAndLikesOnMyMoment() {
        // launch yields the server and the activity controller as a pair. Everything after this
        // line sits in the try, so the server is stopped even on failure.
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138150"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138151", nickname = "amy", sex = 2)
            val bob = server.accounts.register("13800138152", nickname = "bob", sex = 1)
            val moment = server.moments.publish(me, "今天去爬山")
            // The likers are added as ids in the order amy, bob; both the merged row text
            // "amy、bob" and the detail list's order depend on it.
            MomentCommentRoutes.of(server).apply {
                comment(moment.id, amy, "风景真好")
                likersOf(moment.id).addAll(listOf(amy.id, bob.id))
            }
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            // Polls until the session reports a login, so the Router call below runs only after
            // logInByPhone has taken effect.
            waitUntil("logged-in session") { UserSession.isLogin() }

            // As the Messages list's 互动通知 entry opens it.
            Router.build("/message/reply_notification").addParameter("conversation_title", "互动通知").execute()
            val replies = waitFor<CommentReplyFragment>(activity)
            val list = AppLauncher.view<RecyclerView>(replies, "recyclerView")
            // Two children are the comment row plus a single row for both likes; three would mean
            // the likes were not merged.
            waitUntil("notifications shown") { list.childCount == 2 }
            // Looks up the holder again on each call instead of caching it, so it always reflects
            // the child now laid out at position i.
            fun row(i: Int) = list.getChildViewHolder(list.getChildAt(i)) as ReplyNotificationListAdapter.MyViewHolder
            assertEquals(listOf("amy", "风景真好"), listOf(AppLauncher.shownText(row(0).nicknameText), AppLauncher.shownText(row(0).contentText)))
            // For the like row, the moment's text is read from extraContent rather than
            // contentText.
            assertEquals(listOf("amy、bob", "今天去爬山"), listOf(AppLauncher.shownText(row(1).nicknameText), AppLauncher.shownText(row(1).extraContent)))

            // The like row opens /message/comment_praise_detail with its notification.
            AppLauncher.tap(row(1).contentContainer)
            val praise = waitFor<CommentPraiseFragment>(activity)
            val likers = AppLauncher.view<RecyclerView>(praise, "recyclerView")
            waitUntil("likers shown") { likers.childCount == 2 }
            // Reads positions 0 and 1 in turn, so the assertion also fixes the order amy then bob.
            assertEquals(listOf("amy", "bob"), (0 until 2).map {
                AppLauncher.shownText((likers.getChildViewHolder(likers.getChildAt(it)) as CommentPraiseListAdapter.MyViewHolder).binding.momentNameText)
            })
        } finally {
            // Prints the server's request log and its unanswered paths before stopping, so a
            // failed run still shows what the app asked for.
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
