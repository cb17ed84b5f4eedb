package com.cydanix.app

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.ui.adapter.AdapterItem
import com.daltavia.business.moment.view.MomentCardHeaderView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.daltavia.business.moment.ui.fragment.MemberDetailFragment
import com.daltavia.business.moment.view.CustomDialog
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import com.daltavia.feature.moment.common.bean.Moment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import router.Router
import session.UserSession

/**
 * A logged-in member opens amy's moments (/moment/moment_fragment, target_id amy) and sees
 * amy's moments alone, newest first, with their text. On his own moments he deletes one and unfolds a long one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class MemberMomentsJobTest {

    /**
     * Runs once before the class's tests, leaving it to AppLauncher to point the app's Retrofit at
     * the device platform.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun aMembersMoments() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138160"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138161", nickname = "amy", sex = 2)
            val bob = server.accounts.register("13800138162", nickname = "bob", sex = 1)
            // The other account's moment is published between the target's two, so a page that
            // shows only two moments proves it filters by member.
            val first = server.moments.publish(amy, "春天来了")
            server.moments.publish(bob, "bob 的动态")
            val second = server.moments.publish(amy, "去看花")
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // target_id names the member whose moments the page shows.
            Router.build("/moment/moment_fragment").addParameter("target_id", amy.id).execute()
            val page = waitFor<MemberDetailFragment>(activity)
            var shown = emptyList<Moment>()
            waitUntil("amy's moments") {
                // Adapter items may be wrapped in AdapterItem; the wrapper's data is taken out,
                // other items are kept as they are, and only Moment values are compared.
                shown = page.page?.adapter?.getDataItemList().orEmpty()
                    .mapNotNull { (it as? AdapterItem<*, *>)?.data ?: it }.filterIsInstance<Moment>()
                shown.isNotEmpty()
            }
            // Newest first: the moment published second comes before the first.
            assertEquals(listOf(second.id, first.id), shown.map { it.moment_id })
            assertEquals(listOf("去看花", "春天来了"), shown.map { it.content })
            // The cards show them on the page, newest first.
            waitUntil("amy's cards on screen") { shownTexts(page.page!!.recyclerView!!).size == 2 }
            assertEquals(listOf("去看花", "春天来了"), shownTexts(page.page!!.recyclerView!!))
            // (The home page's feed asks the same path for its recommended list.)
            val request = server.requestsTo("/moment/v1/moments/list").single { it.param("category") == "self" }
            assertEquals(amy.id, request.param("target_id"))

            // On his own moments the card's menu deletes one, once confirmed: it goes from the server and the page.
            val long = server.moments.publish(me, (1..12).joinToString("\n") { "长动态第${it}行" })
            val mine = server.moments.publish(me, "要删掉的动态")
            val kept = server.moments.publish(me, "留下的动态")
            // Routing again adds a second page while the first page stays in the fragment tree.
            Router.build("/moment/moment_fragment").addParameter("target_id", me.id).execute()
            var own: MemberDetailFragment? = null
            // The new page is the MemberDetailFragment that is not the first one and has a view.
            waitUntil("my moments page") { own = pagesIn(activity.supportFragmentManager).firstOrNull { it !== page && it.view != null }; own != null }
            // The member's two newest moments must come first on the page.
            waitUntil("my cards on screen") { shownTexts(own!!.page!!.recyclerView!!).take(2) == listOf("留下的动态", "要删掉的动态") }
            // The card is found by its text rather than by position, so the deletion check can
            // later look for that same text.
            val card = cardsIn(own!!.page!!.recyclerView!!).first { it.getBinding()?.emojiTextView?.text?.toString() == "要删掉的动态" }
            // imageViewThree opens the card's menu, which comes up as a CustomDialog.
            AppLauncher.tap(card.getBinding()!!.imageViewThree)
            val menu = ShadowDialog.getLatestDialog() as CustomDialog
            assertEquals("删除", AppLauncher.shownText(menu.viewContent!!.secondItem!!))
            AppLauncher.tap(menu.viewContent!!.secondItem!!)
            val confirm = waitFor<UiKitTextHintDialogFragment>(activity)
            // Tapping secondText confirms, and only then does the deletion reach the server.
            AppLauncher.tap(AppLauncher.view<TextView>(confirm, "secondText"))
            waitUntil("moment deleted") { server.moments.byId(mine.id) == null }
            waitUntil("card gone") { cardsIn(own!!.page!!.recyclerView!!).none { it.getBinding()?.emojiTextView?.text?.toString() == "要删掉的动态" } }
            // The member's remaining moments are the long one and the kept one, in the server's
            // order.
            assertEquals(listOf(long.id, kept.id), server.moments.by(me).map { it.id })

            // The long moment shows folded; unfolding it is reported to the server.
            val longCard = cardsIn(own!!.page!!.recyclerView!!).first { it.getBinding()?.emojiTextView?.text?.startsWith("长动态第1行") == true }
            val unfold = longCard.getBinding()!!.textViewSix
            // Scrolls until the unfold label is on screen, so the tap lands on a visible target.
            AppLauncher.swipeUntilShown(unfold)
            assertEquals("展开", AppLauncher.shownText(unfold))
            AppLauncher.tap(unfold)
            // Exactly one unfold request for that moment's id must reach the server.
            waitUntil("unfold reported") { server.requestsTo("/moment/v1/moment/${long.id}/unfold").size == 1 }
            // After unfolding, the text view's line limit is lifted to Int.MAX_VALUE.
            waitUntil("all its lines shown") { longCard.getBinding()!!.emojiTextView.maxLines == Int.MAX_VALUE }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }

    /**
     * Collects every MemberDetailFragment at any depth by recursing into each fragment's child
     * manager.
     */
    private fun pagesIn(manager: FragmentManager): List<MemberDetailFragment> =
        manager.fragments.flatMap { listOfNotNull(it as? MemberDetailFragment) + pagesIn(it.childFragmentManager) }

    /**
     * Finds every card at any depth of the view tree; a card's own children are not searched
     * further.
     */
    private fun cardsIn(view: View): List<MomentCardHeaderView> = when (view) {
        is MomentCardHeaderView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { cardsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The moment texts the cards in [view] show where a user sees them, top first. */
    private fun shownTexts(view: View): List<String> = when (view) {
        is MomentCardHeaderView -> listOfNotNull(view.getBinding()?.emojiTextView?.takeIf { it.isShown && it.getGlobalVisibleRect(Rect()) }?.text?.toString())
        is ViewGroup -> (0 until view.childCount).map { view.getChildAt(it) }.sortedBy { it.top }.flatMap { shownTexts(it) }
        else -> emptyList()
    }
}
