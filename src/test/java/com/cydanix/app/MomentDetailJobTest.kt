package com.cydanix.app

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.daltavia.business.moment.ui.fragment.MomentCommentFragment
import com.daltavia.business.moment.ui.fragment.MomentDetailFragment
import com.daltavia.business.moment.view.MomentNewLaudButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import standin.server.MomentCommentRoutes
import standin.server.StandInServer

/**
 * Job 8: a logged-in member opens a moment's detail page (a push's /member/member_detail with the
 * moment's id, which opens /moment/detail with its moment_id), sees the moment and the comments
 * the server keeps, and likes it; the like reaches the server.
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
    fun detailShowsCommentsAndLikeReachesServer() = withLoggedIn("13800138081") { server, activity, me ->
        val author = server.accounts.register("13800138082", nickname = "writer", sex = 0)
        // Published from a place: the detail card shows the moment with its location label.
        val moment = server.moments.publish(author, "海边日落", location = "青岛")
        val comments = MomentCommentRoutes.of(server)
        comments.comment(moment.id, author, "第一条评论")
        comments.comment(moment.id, author, "第二条评论")

        Router.build("/member/member_detail").addParameter("id", moment.id).execute()
        val page = waitFor<MomentCommentFragment>(activity)
        waitUntil("moment and comments shown") {
            texts(page.requireView()).containsAll(listOf("海边日落", "第一条评论", "第二条评论"))
        }
        // Newest comment first.
        val shown = texts(page.requireView())
        assertTrue(shown.indexOf("第二条评论") < shown.indexOf("第一条评论"))

        // A stranger's moment shows the plain like button; the moment card comes before the comments.
        val like = viewsOf(page.requireView(), MomentNewLaudButton::class.java).first { it.visibility == View.VISIBLE }
        Thread.sleep(1100)
        AppLauncher.tap(like)
        waitUntil("like kept") { me.id in comments.likersOf(moment.id) }
        assertEquals("like", server.requestsTo("/moment/v1/moment/${moment.id}/like").single().param("operate"))
    }

    private fun withLoggedIn(phone: String, body: (StandInServer, FragmentActivity, standin.server.Accounts.Member) -> Unit) {
        val (server, controller) = AppLauncher.launch()
        try {
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            body(server, activity, me)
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
