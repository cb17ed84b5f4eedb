/*
 * Logs a member in by phone, opens the master list by route and checks its rows against the
 * masters the server keeps, then applies to one of them. The server lists three masters, the
 * member himself among them, yet the test waits for two rows, so his own entry is expected to be
 * left out. The application is checked in two places: the server's record for the chosen master
 * only, and the row's state text, which switches from the apply text to the sent one.
 */
package com.cydanix.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.member.shitu.adapter.BaishiListAdapter
import com.cydanix.member.shitu.fragment.ShituBaishiFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * A logged-in member opens the master list (/goto/baishi/list), sees the masters the
 * server lists and applies to one; the server keeps the application and the row shows it as sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class ShituJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun applyToBecomeAnApprentice() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135000"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            // Registers phone 13500135001 as master1 with sex 1 % 2 = 1 and phone 13500135002 as
            // master2 with sex 2 % 2 = 0; these become ann and bo.
            val (ann, bo) = (1..2).map { server.accounts.register("1350013500$it", nickname = "master$it", sex = it % 2) }
            // The member is listed last among the masters, but only ann and bo are expected as
            // rows.
            server.mentors.masters.addAll(listOf(ann, bo, me))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // As the family welcome dialog opens it.
            Router.build("/goto/baishi/list").navigate()
            val screen = waitFor<ShituBaishiFragment>(activity)
            val list = AppLauncher.view<RecyclerView>(screen, "recyclerView")
            // Reassigned on each poll, so after the wait it holds the view holders of the check
            // that passed; the cast throws if a row of another holder type is shown.
            var rows = emptyList<BaishiListAdapter.BaishiViewHolder>()
            waitUntil("masters listed") {
                rows = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as BaishiListAdapter.BaishiViewHolder }
                rows.size == 2
            }
            // The expected order is the order the masters were added on the server.
            assertEquals(listOf("master1", "master2"), rows.map { AppLauncher.shownText(it.binding.baishiThirdText) })
            assertTrue(rows.all { it.binding.baishiSecondStateText.visibility == View.VISIBLE })

            Thread.sleep(1100)
            // rows[1] is master2, so this applies to bo and not to ann.
            AppLauncher.tap(rows[1].binding.baishiSecondStateText)
            waitUntil("application kept") { server.mentors.hasApplied(me, bo) }
            waitUntil("row shows the application") {
                // Looked up again by adapter position, since the row may be rebound after the
                // server answers; the nullable cast lets the wait keep polling while the row is
                // not laid out.
                val row = list.findViewHolderForAdapterPosition(1) as BaishiListAdapter.BaishiViewHolder?
                row?.binding?.baishiFirstStateText?.visibility == View.VISIBLE
            }
            // The application went only to the tapped master.
            assertTrue(!server.mentors.hasApplied(me, ann))
        } finally {
            // Printed on pass or failure, before the server stops.
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
