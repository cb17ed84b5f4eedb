package com.cydanix.app

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.live.cpgift.NavManager
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.keepsake.KeepsakeFragment
import com.cydanix.keepsake.databinding.FragmentKeepsakeBinding
import com.daltavia.business.moment.ui.adapter.RalrirelFriendAdapter.RalrirelUnLockPositionViewHolder
import com.daltavia.business.moment.ui.fragment.MemberRalrirelFriendApplyFragment
import com.daltavia.business.moment.ui.fragment.MemberRalrirelFriendFragment
import com.daltavia.business.moment.ui.fragment.MemberRalrirelFriendReceivedFragment
import com.daltavia.core.uikit.component.UiKitCommonDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.Relations

/**
 * Close friends, the 密友 page's "申请": ann has sent the member a keepsake invitation to be
 * 闺蜜. He opens his close-friend page (MemberRalrirelFriendFragment, the Mine tab's 密友 page), taps its apply entry, sees
 * ann's row in "我收到的" and agrees: the server keeps the invitation agreed and the relation, the
 * row shows "已同意", and his close-friend page shows ann as a friend. There he unlocks one more
 * position for gold (its last cell, 确定): the server keeps it and takes the price, and the page
 * shows one more free cell.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class CloseFriendApplyJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    /** The texts [view] shows where a user sees them. */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown && it.getGlobalVisibleRect(Rect()) }?.text?.toString())

    /** Drags [view]'s shown part up as a finger does (down, moves, up through its window's root). */
    private fun dragUp(view: View) {
        val box = AppLauncher.visibleArea(view)
        val x = box.exactCenterX()
        val from = box.bottom - box.height() * 0.1f
        val to = box.top + box.height() * 0.1f
        val start = android.os.SystemClock.uptimeMillis()
        for (step in 0..10) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(start, start + step * 80L, action, x, from + (to - from) * step / 10f, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        AppLauncher.drawFrames(view.rootView)
    }

    /** The text view in [view] that holds [text], if any. */
    private fun textView(view: View, text: String): TextView? =
        if (view is ViewGroup) (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else (view as? TextView)?.takeIf { it.isShown && it.text.toString() == text }

    @Test
    fun agreedInvitationBecomesARelation() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138150"
            val me = server.accounts.register(phone, nickname = "me", sex = 2)
            val ann = server.accounts.register("13800138151", nickname = "ann", sex = 2)
            server.pays.gold[me.id] = 100
            server.relations.positionPrice = 60
            val invitation = Relations.Invitation(ann, me, 2, Relations.Keepsake(301, "同心锁", 200))
            server.relations.invitations.add(invitation)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // At start the app opens the bind page of ann's pending invitation; once shown it is
            // not offered again. He leaves it to answer on the apply page.
            val bind = waitFor<KeepsakeFragment>(activity)
            val become = (bind.binding as FragmentKeepsakeBinding).becomeRelationBinding
            waitUntil("ann's invitation shown") { become.tvSubtitle.text.toString() == "ann想和你成为闺蜜" }
            assertEquals("同心锁", AppLauncher.shownText(become.tvDate))
            waitUntil("invitation marked shown") { invitation.shown }
            NavManager.popBackStack()
            AppLauncher.idle()

            // His own close-friend page, the Mine tab's 密友 page, then its apply entry.
            val tabs = AppLauncher.view<RecyclerView>(UserPaths.mineTab(activity), "rvTabs")
            var tab: View? = null
            waitUntil("密友 tab") { tab = (0 until tabs.childCount).map { tabs.getChildAt(it) }.firstOrNull { "密友" in texts(it) }; tab != null }
            AppLauncher.tap(tab!!)
            AppLauncher.drawFrames(activity.window.decorView)
            val mine = waitFor<MemberRalrirelFriendFragment>(activity)
            waitUntil("his page loaded") { server.requestsTo("/members/v1/intimacy_relation/relation_members_new").isNotEmpty() }
            AppLauncher.idle(300)
            assertFalse("no friend yet", "ann" in texts(mine.mBinding!!.recyclerView))
            val entry = mine.mBinding!!.linearLayout
            AppLauncher.tap(entry)
            waitFor<MemberRalrirelFriendApplyFragment>(activity)
            val received = waitFor<MemberRalrirelFriendReceivedFragment>(activity)
            val list = received.mBinding!!.recyclerView
            waitUntil("ann's row") { list.childCount == 1 }
            val row = list.getChildAt(0)
            AppLauncher.idle()
            assertEquals(listOf("ann", "想和你成为", "闺蜜"), texts(row).take(3))
            AppLauncher.tap(row.findViewById(com.fennevik.R.id.intimacy_agree_btn))

            waitUntil("relation kept") { server.relations.bondOf(ann, me) != null }
            assertEquals(1, invitation.status)
            assertEquals(2, server.relations.bondOf(ann, me)!!.type)
            waitUntil("row agreed") { "已同意" in texts(list.getChildAt(0)) }
            assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(com.fennevik.R.id.intimacy_agree_btn).visibility)

            // Back on the Mine tab, once the app comes to the front again, his close-friend page shows
            // ann. (Another member's page, the member page of this build's package, holds no 密友 page.)
            NavManager.popBackStack()
            controller.pause().stop()
            controller.restart().start().resume()
            AppLauncher.drawFrames(activity.window.decorView)
            var annText: TextView? = null
            waitUntil("ann on his page") { annText = mine.mBinding?.let { textView(it.recyclerView, "ann") }; annText != null }
            // His page lies under the Mine tab's header: a finger drags the page up until ann's card shows.
            repeat(5) { if (!annText!!.getGlobalVisibleRect(Rect())) dragUp(mine.mBinding!!.recyclerView) }
            assertEquals("ann", AppLauncher.shownText(annText!!))
            assertEquals(1, server.relations.bonds.size)

            // The grid's last cell unlocks one more position: 确定 on its dialog pays for it.
            val grid = mine.mBinding!!.recyclerView
            fun freeCells() = (0 until grid.adapter!!.itemCount).count { grid.adapter!!.getItemViewType(it) == 2 }
            assertEquals(2, freeCells())
            fun unlockCell() = (0 until grid.childCount).firstNotNullOfOrNull { grid.getChildViewHolder(grid.getChildAt(it)) as? RalrirelUnLockPositionViewHolder }
            repeat(5) { if (unlockCell()?.itemView?.getGlobalVisibleRect(Rect()) != true) dragUp(grid) }
            val unlock = unlockCell()!!
            assertEquals("60金币", AppLauncher.shownText(unlock.tvUnlock))
            Thread.sleep(1100)
            AppLauncher.tap(unlock.itemView)
            val confirm = waitFor<UiKitCommonDialogFragment>(activity)
            assertEquals("确定花费60金币解锁密友位吗？", AppLauncher.shownText(AppLauncher.view<TextView>(confirm, "eleventhText")))
            AppLauncher.tap(AppLauncher.view<View>(confirm, "thirdText"))
            waitUntil("position unlocked") { server.relations.positionsOf(me) == 4 }
            assertEquals(40L, server.pays.gold[me.id])
            waitUntil("one more free cell") { freeCells() == 3 }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
