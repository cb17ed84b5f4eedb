package com.cydanix.app

import android.graphics.Rect
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.find
import com.cydanix.moment.fragment.NewTabMomentFragment
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.daltavia.business.moment.ui.fragment.MomentCommentFragment
import com.daltavia.business.moment.ui.fragment.MomentDetailFragment
import com.daltavia.business.moment.ui.fragment.RecommendMomentFragment
import com.daltavia.business.moment.view.MomentCardHeaderView
import com.daltavia.business.moment.view.MomentDetailCardFooterView
import com.daltavia.business.moment.view.MomentNewLaudButton
import com.daltavia.business.moment.view.comment.MomentCommentView
import com.daltavia.business.moment.view.input.MomentInputTextView
import com.daltavia.business.moment.ui.activity.MomentInputTextActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import session.UserSession
import standin.server.MomentCommentRoutes
import standin.server.StandInServer

/**
 * A logged-in member opens a moment's detail page from the Discover tab's 动态 feed by a
 * finger on the moment's text, sees the moment and the comments the server keeps, and likes it;
 * the like reaches the server. Then he comments, replies to a comment, loads a comment's further
 * replies, likes one and deletes his own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class MomentDetailJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun detailShowsCommentsAndLikeReachesServer() = withLoggedIn("13800138081", seed = { server ->
        val author = server.accounts.register("13800138082", nickname = "writer", sex = 0)
        // Posted from no place before the member logs in (his feed loads as he does): the detail card
        // hides only its place row.
        val moment = server.moments.publish(author, "雨后的山路")
        val comments = MomentCommentRoutes.of(server)
        comments.comment(moment.id, author, "第一条评论")
        comments.comment(moment.id, author, "第二条评论")
        val firstId = comments.on(moment.id).first().id
        comments.comment(moment.id, author, "回复一", parentId = firstId)
        comments.comment(moment.id, author, "回复二", parentId = firstId)
        moment
    }) { server, activity, me, moment ->
        val comments = MomentCommentRoutes.of(server)
        val firstId = comments.on(moment.id).first { it.content == "第一条评论" }.id

        // The Discover tab's 动态 feed lists the moment; a finger on its text opens its page.
        AppLauncher.tapHomeTab(activity, "tab_find")
        val tabs = AppLauncher.view<RecyclerView>(waitFor<NewTabMomentFragment>(activity), "listView")
        waitUntil("Discover tabs") { tabs.childCount == 2 }
        AppLauncher.tap(tabs.getChildAt(1))
        AppLauncher.drawFrames(activity.window.decorView)
        val feed = waitFor<RecommendMomentFragment>(activity)
        var card: TextView? = null
        waitUntil("moment in the feed") {
            card = viewsOf(feed.page!!.recyclerView!!, MomentCardHeaderView::class.java)
                .mapNotNull { it.getBinding()?.emojiTextView }.firstOrNull { it.text.toString() == "雨后的山路" }
            card != null
        }
        AppLauncher.tap(card!!)
        val page = waitFor<MomentCommentFragment>(activity)
        waitUntil("moment and comments shown") {
            texts(page.requireView()).containsAll(listOf("雨后的山路", "第一条评论", "第二条评论"))
        }
        // Newest comment first.
        val shown = texts(page.requireView())
        assertTrue(shown.indexOf("第二条评论") < shown.indexOf("第一条评论"))

        // A stranger's moment shows the plain like button; the moment card comes before the comments.
        val like = viewsOf(page.requireView(), MomentNewLaudButton::class.java).first { it.visibility == View.VISIBLE }
        assertTrue("like button shown", like.isShown && like.height > 0)
        Thread.sleep(1100)
        AppLauncher.tap(like)
        waitUntil("like kept") { me.id in comments.likersOf(moment.id) }
        assertEquals("like", server.requestsTo("/moment/v1/moment/${moment.id}/like").single().param("operate"))

        // An unlike the server refuses leaves the card's count at its one like.
        val count = viewsOf(page.requireView(), MomentDetailCardFooterView::class.java).single().mBinding!!.secondTextView
        waitUntil("one like shown") { count.text.toString() == "1" }
        server.route("/moment/v1/moment/{id}/like") { server.fail(1, "busy") }
        Thread.sleep(1100)
        AppLauncher.tap(like)
        waitUntil("unlike refused") { server.requestsTo("/moment/v1/moment/${moment.id}/like").size == 2 }
        waitUntil("like count back") { count.text.toString() == "1" }
        assertEquals("1", AppLauncher.shownText(count))

        // The first comment shows its first reply; its more button loads the other.
        assertTrue("回复二" !in texts(page.requireView()))
        AppLauncher.tap(AppLauncher.view(commentRow(page.requireView(), "回复一"), "locationText"))
        waitUntil("the other reply shown") { "回复二" in texts(page.requireView()) }
        assertEquals("回复一", server.requestsTo("/moment/v1/comment/$firstId/comments").single().param("last_id").let { id -> comments.byId(id)?.content })

        // The comment bar opens the input page: an empty comment is refused before it is sent; a
        // written one is kept and shown.
        val bar = AppLauncher.view<TextView>(AppLauncher.view<View>(page, "inputView"), "textView")
        var input = openInput(activity, bar)
        AppLauncher.tap(AppLauncher.view(input, "sendButton"))
        waitUntil("empty comment refused") { latestToast() == "请输入评论内容" }
        assertTrue(server.requestsTo("/moment/v1/moment/${moment.id}/comment").isEmpty())
        AppLauncher.type(AppLauncher.view(input, "editText"), "我也想去")
        AppLauncher.tap(AppLauncher.view(input, "sendButton"))
        waitUntil("comment kept") { comments.on(moment.id).any { it.author.id == me.id && it.content == "我也想去" } }
        waitUntil("comment shown") { "我也想去" in texts(page.requireView()) }

        // A reply to the first comment goes under it.
        input = openInput(activity, AppLauncher.view(commentRow(page.requireView(), "第一条评论"), "replyLayout"))
        AppLauncher.type(AppLauncher.view(input, "editText"), "真好看")
        AppLauncher.tap(AppLauncher.view(input, "sendButton"))
        val first = comments.on(moment.id).first { it.content == "第一条评论" }
        waitUntil("reply kept") { comments.on(moment.id).any { it.content == "真好看" && it.parentId == first.id } }
        waitUntil("reply shown") { "真好看" in texts(page.requireView()) }

        // Liking the second comment.
        val second = comments.on(moment.id).first { it.content == "第二条评论" }
        Thread.sleep(1100)
        AppLauncher.tap(AppLauncher.view<View>(commentRow(page.requireView(), "第二条评论"), "likeButton"))
        waitUntil("comment like kept") { me.id in second.likers }

        // A long press on one's own comment offers to delete it; it goes from the server and the page.
        longPress(AppLauncher.view(commentRow(page.requireView(), "我也想去"), "replyLayout"))
        val menu = ShadowDialog.getLatestDialog()
        val delete = AppLauncher.view<TextView>(menu, "cancelText")
        assertEquals("删除", AppLauncher.shownText(delete))
        AppLauncher.tap(delete)
        waitUntil("comment deleted") { comments.on(moment.id).none { it.content == "我也想去" } }
        waitUntil("comment gone from the page") { "我也想去" !in texts(page.requireView()) }

        // A long press on another's comment opens its menu alone: the reply input does not open too.
        while (shadowOf(activity).nextStartedActivity != null || shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        longPress(AppLauncher.view(commentRow(page.requireView(), "第一条评论"), "replyLayout"))
        val report = ShadowDialog.getLatestDialog()
        assertEquals("举报", AppLauncher.shownText(AppLauncher.view<TextView>(report, "cancelText")))
        assertEquals(null, shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        AppLauncher.tap(AppLauncher.view<TextView>(report, "deleteText"))

        // With the server gone, taking back his like of the second comment fails: its count shows
        // the kept like again.
        val liked = commentRow(page.requireView(), "第二条评论")
        assertEquals("1", AppLauncher.shownText(AppLauncher.view(liked, "likeCountText")))
        server.stop()
        Thread.sleep(1100)
        AppLauncher.tap(AppLauncher.view<View>(liked, "likeButton"))
        waitUntil("count back after the failed unlike") { AppLauncher.view<TextView>(liked, "likeCountText").text.toString() == "1" }
    }

    private fun latestToast(): String? = ShadowToast.getLatestToast()?.let { toast ->
        ShadowToast.getTextOfLatestToast()
            ?: runCatching { (AppLauncher.bindingOf(toast) as CoreCommonToastBinding).messageView.text.toString() }.getOrNull()
    }

    /** Taps [view] and brings up the comment input page it starts, with its input view. */
    private fun openInput(activity: FragmentActivity, view: View): MomentInputTextView {
        AppLauncher.tap(view)
        var started: Intent? = null
        waitUntil("input page started") {
            started = shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            started?.component?.className == MomentInputTextActivity::class.java.name
        }
        val input = Robolectric.buildActivity(MomentInputTextActivity::class.java, started).setup().get()
        return AppLauncher.view(input, "inputText")
    }

    /** The comment row that shows [content]. */
    private fun commentRow(view: View, content: String): MomentCommentView =
        viewsOf(view, MomentCommentView::class.java).first { row -> texts(row).contains(content) }

    /** A finger held on [view] past the long-press time. */
    private fun longPress(view: View) {
        val area = AppLauncher.visibleArea(view)
        val down = SystemClock.uptimeMillis()
        val press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, area.exactCenterX(), area.exactCenterY(), 0)
        view.rootView.dispatchTouchEvent(press)
        press.recycle()
        AppLauncher.idle(ViewConfiguration.getLongPressTimeout() + 200L)
        val up = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, area.exactCenterX(), area.exactCenterY(), 0)
        view.rootView.dispatchTouchEvent(up)
        up.recycle()
        AppLauncher.idle()
    }

    /** Runs [body] logged in as [phone], with what [seed] put on the server before the login. */
    private fun <T> withLoggedIn(phone: String, seed: (StandInServer) -> T, body: (StandInServer, FragmentActivity, standin.server.Accounts.Member, T) -> Unit) {
        val (server, controller) = AppLauncher.launch()
        try {
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val seeded = seed(server)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            body(server, activity, me, seeded)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }

    private fun <V : View> viewsOf(view: View, type: Class<V>): List<V> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { viewsOf(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** The texts shown on [view] where a user sees them. */
    private fun texts(view: View): List<String> =
        viewsOf(view, TextView::class.java).filter { it.isShown && it.getGlobalVisibleRect(Rect()) }.map { it.text.toString() }
}
