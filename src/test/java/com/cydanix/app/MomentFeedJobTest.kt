package com.cydanix.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterItem
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.moment.fragment.NewTabMomentFragment
import com.daltavia.business.moment.ui.fragment.RecommendMomentFragment
import com.daltavia.business.moment.view.MomentCardFooterView
import com.daltavia.business.moment.view.MomentCardHeaderView
import com.daltavia.business.moment.view.MomentNewLaudButton
import com.daltavia.feature.moment.common.bean.Moment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.MomentCommentRoutes
import standin.server.MomentRoutes

/**
 * A logged-in member opens the Discover tab (NewTabMomentFragment), turns to its 动态 tab
 * (RecommendFragment) and sees the moments the server recommends, newest first, a page at a time.
 * He likes the newest from its card, then hides its author's moments from the card's menu. A
 * moment whose text holds two links shows that text once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class MomentFeedJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun feedShowsServerMomentsNewestFirst() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13700137000"
            server.accounts.register(phone, nickname = "reader", sex = 1)
            val author = server.accounts.register("13600136000", nickname = "writer", sex = 0)
            // One more than a page, so the first page ends before the oldest.
            val published = (1..MomentRoutes.PAGE_SIZE + 1).map { server.moments.publish(author, "moment $it") }
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The Discover tab opens on "一起玩"; its "动态" tab shows the feed.
            AppLauncher.tapHomeTab(activity, "tab_find")
            val discover = waitFor<NewTabMomentFragment>(activity)
            val tabs = AppLauncher.view<RecyclerView>(discover, "listView")
            waitUntil("Discover tabs") { tabs.childCount == 2 }
            AppLauncher.tap(tabs.getChildAt(1))
            AppLauncher.drawFrames(activity.window.decorView)
            val feed = waitFor<RecommendMomentFragment>(activity)
            var shown = emptyList<String>()
            waitUntil("first page of moments") {
                shown = feed.page?.adapter?.getDataItemList().orEmpty()
                    .mapNotNull { (it as? AdapterItem<*, *>)?.data ?: it }.filterIsInstance<Moment>().map { it.moment_id }
                shown.isNotEmpty()
            }
            val expected = published.reversed().take(MomentRoutes.PAGE_SIZE).map { it.id }
            assertEquals(expected, shown)
            // The cards bind on screen: the first shows the newest moment's text.
            waitUntil("first card bound") {
                cardsIn(feed.page!!.recyclerView!!).firstOrNull()?.getBinding()?.emojiTextView?.text
                    ?.contains(published.last().content) == true
            }
            val firstText = cardsIn(feed.page!!.recyclerView!!).first().getBinding()!!.emojiTextView
            assertTrue(AppLauncher.shownText(firstText).contains(published.last().content))
            val request = server.requestsTo("/moment/v1/moments/list").first()
            assertEquals("recommend", request.param("category"))
            assertEquals("0", request.param("moment_id"))

            // The newest card's like button likes it at the server.
            val me = server.accounts.byPhone(phone)!!
            val newest = published.last()
            val row = rowShowing(feed.page!!.recyclerView!!, newest.content)
            Thread.sleep(1100)
            AppLauncher.tap(viewsOf(row, MomentNewLaudButton::class.java).first { it.isShown })
            waitUntil("like kept") { me.id in MomentCommentRoutes.of(server).likersOf(newest.id) }

            // An unlike the server refuses leaves the card's count at its one like.
            val count = viewsOf(row, MomentCardFooterView::class.java).single().binding!!.countText
            waitUntil("one like shown") { count.text.toString() == "1" }
            server.route("/moment/v1/moment/{id}/like") { server.fail(1, "busy") }
            Thread.sleep(1100)
            AppLauncher.tap(viewsOf(row, MomentNewLaudButton::class.java).first { it.isShown })
            waitUntil("unlike refused") { server.requestsTo("/moment/v1/moment/${newest.id}/like").size == 2 }
            waitUntil("like count back") { count.text.toString() == "1" }
            assertEquals("1", AppLauncher.shownText(count))

            // The card's menu hides the author's moments: the server keeps it, the card goes.
            AppLauncher.tap(viewsOf(row, MomentCardHeaderView::class.java).single().getBinding()!!.imageViewThree)
            val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            AppLauncher.tap(viewsOf(menu.contentView, TextView::class.java).first { it.text.toString() == "不看TA的动态" })
            waitUntil("author hidden") { author.id in server.moments.ignoredBy(me) }
            assertEquals("set", server.requestsTo("/moment/v1/moments/ignore").single().param("operation"))
            waitUntil("card gone") { cardsIn(feed.page!!.recyclerView!!).none { it.getBinding()?.emojiTextView?.text?.contains(newest.content) == true } }

            // Swiped on towards the feed's end, the next page is asked for; it brings nothing (the
            // rest is the hidden author's), and the cards shown stay with no empty-feed
            // placeholder over them.
            val asked = server.requestsTo("/moment/v1/moments/list").size
            val list = feed.page!!.recyclerView!!
            repeat(5) { AppLauncher.swipeUntilShown(list.getChildAt(list.childCount - 1)) }
            waitUntil("next page asked for") { server.requestsTo("/moment/v1/moments/list").size > asked }
            AppLauncher.idle(1_000)
            assertTrue(cardsIn(list).isNotEmpty())
            assertFalse("empty-feed placeholder shown over the cards", feed.getEmptyDataView()?.isShown == true)

            // A moment whose text holds two links, the feed pulled to refresh, shows its text once,
            // each link as its words.
            val linker = server.accounts.register("13500135000", nickname = "linker", sex = 0)
            server.moments.publish(linker, "see <a href=\"https://a.example/1\">one</a> and <a href=\"https://a.example/2\">two</a> end")
            assertTrue(feed.mView!!.refreshLayout.autoRefresh())
            waitUntil("linked card bound") { cardsIn(feed.page!!.recyclerView!!).firstOrNull()?.getBinding()?.emojiTextView?.text?.contains("one") == true }
            assertEquals("see one and two end", AppLauncher.shownText(cardsIn(feed.page!!.recyclerView!!).first().getBinding()!!.emojiTextView))

            // A tap on a link, here the text's first word, counts as one click on the moment's text.
            server.moments.publish(linker, "<a href=\"https://a.example/3\">three</a> first")
            assertTrue(feed.mView!!.refreshLayout.autoRefresh())
            waitUntil("link-first card bound") { cardsIn(feed.page!!.recyclerView!!).firstOrNull()?.getBinding()?.emojiTextView?.text?.startsWith("three") == true }
            var contentClicks = 0
            cardsIn(feed.page!!.recyclerView!!).first().setOnClickViewListener(object : MomentCardHeaderView.OnHeaderActionListener {
                override fun onExpandStateChanged(isExpand: Boolean, moment: Moment?) = Unit
                override fun onContentClicked(moment: Moment?) { contentClicks++ }
            })
            AppLauncher.tapAt(cardsIn(feed.page!!.recyclerView!!).first().getBinding()!!.emojiTextView, 0f, 0.5f)
            AppLauncher.idle(500)
            assertEquals(1, contentClicks)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }

    /** The list row whose card shows [content]. */
    private fun rowShowing(list: RecyclerView, content: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> cardsIn(row).any { it.getBinding()?.emojiTextView?.text?.toString() == content } }

    private fun <V : View> viewsOf(view: View, type: Class<V>): List<V> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { viewsOf(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** The card headers shown in [view], top first. */
    private fun cardsIn(view: View): List<MomentCardHeaderView> = when (view) {
        is MomentCardHeaderView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { cardsIn(view.getChildAt(it)) }
        else -> emptyList()
    }
}
