/*
 * Enters tourist mode by refusing the privacy hint and turns 发现 to its recommend page. It then
 * scrolls the feed's list until the feed asks the server for a second page. Exactly one page of
 * moments is published, so that second request brings back nothing. Recommend-category list
 * requests are counted before and after the scrolling, so only the fetch the scrolling triggers
 * satisfies the wait. The list must still hold every published moment, newest first, with no
 * empty-data view shown.
 */
package com.cydanix.app

import android.graphics.Rect
import androidx.viewpager.widget.ViewPager
import app.ui.adapter.AdapterItem
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.daltavia.business.moment.tourist.ui.fragment.TouristRecommendMomentFragment
import com.daltavia.business.moment.tourist.ui.fragment.TouristTabMomentFragment
import com.daltavia.feature.moment.common.bean.Moment
import com.elradex.login.common.view.PrivacyHintDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.MomentRoutes

/**
 * A tourist swipes the recommended moments (TouristRecommendMomentFragment) to their
 * end. The next page the feed asks for brings none; the moments stay shown, with no empty-feed
 * placeholder over them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class TouristFeedEndJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun feedEndKeepsTheMomentsShown() {
        val (server, controller) = AppLauncher.launch()
        try {
            val author = server.accounts.register("13600136071", nickname = "writer", sex = 0)
            // One page of moments: the next page is empty.
            val published = (1..MomentRoutes.PAGE_SIZE).map { server.moments.publish(author, "tourist moment $it") }
            val activity = controller.get()

            // The privacy hint refused: tourist mode; 发现 opens on 密友, and a swipe to the right turns it
            // to 推荐, the feed.
            val hint = waitFor<PrivacyHintDialog>(activity)
            AppLauncher.tap(AppLauncher.view(hint, "footerText"))
            val tabs = waitFor<TouristTabMomentFragment>(activity)
            val pager = AppLauncher.view<ViewPager>(tabs, "pager")
            waitUntil("feed tabs") { pager.adapter?.count == 2 && pager.isShown }
            // A positive offset drags rightward, which moves this pager to index 0, the recommend
            // page, as the assertion below checks.
            AppLauncher.swipe(pager, pager.width * 0.6f)
            // Draws the window so the pager's layout is current before its index is read.
            AppLauncher.drawFrames(activity.window.decorView)
            assertEquals(0, pager.currentItem)
            val feed = waitFor<TouristRecommendMomentFragment>(activity)
            val list = feed.page!!.recyclerView!!
            // The list counts as shown only when it has children and its visible rect spans its
            // full width, so a page still partly off screen does not pass.
            waitUntil("moments shown to the tourist") {
                val area = Rect()
                list.childCount > 0 && list.getGlobalVisibleRect(area) && area.width() == list.width
            }

            // This baseline keeps earlier recommend requests, such as the first page, from
            // satisfying the wait below.
            val asked = server.requestsTo("/moment/v1/moments/list").count { it.param("category") == "recommend" }
            // Each swipe brings the last attached row into view, pushing the list further toward
            // its end.
            repeat(5) { AppLauncher.swipeUntilShown(list.getChildAt(list.childCount - 1)) }
            waitUntil("next page asked for") {
                server.requestsTo("/moment/v1/moments/list").count { it.param("category") == "recommend" } > asked
            }
            // Gives the empty response time to be applied before the adapter is read.
            AppLauncher.idle(1_000)
            val shown = feed.page?.adapter?.getDataItemList().orEmpty()
                .mapNotNull { (it as? AdapterItem<*, *>)?.data ?: it }.filterIsInstance<Moment>().map { it.moment_id }
            // published is oldest first and the feed is newest first, so the list is reversed;
            // equal lists mean the empty page added and removed nothing.
            assertEquals(published.reversed().map { it.id }, shown)
            assertFalse("empty-feed placeholder shown over the moments", feed.getEmptyDataView()?.isShown == true)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
