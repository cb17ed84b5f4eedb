package com.cydanix.app

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.live.cpgift.NavManager
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.fennevik.rank_list.fragment.CpRankListFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * Job: a logged-in member opens the CP intimacy rank (CpRankListFragment): the top three pairs go
 * to the header, the others are listed below it, and his own pair's row shows its rank, its
 * intimacy and what it lacks to the pair above.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class CpRankJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun ownPairShowsItsRankAndGap() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13600136004"
            val me = server.accounts.register(phone, nickname = "leo", sex = 1)
            val others = (0 until 9).map { server.accounts.register("1360013610$it", nickname = "m$it", sex = it % 2 + 1) }
            listOf(100L, 90L, 60L, 10L).forEachIndexed { i, score -> server.cps.pair(others[2 * i], others[2 * i + 1], score) }
            server.cps.pair(me, others[8], 40)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            NavManager.navigate(CpRankListFragment())
            val screen = waitFor<CpRankListFragment>(activity)
            val rank = AppLauncher.view<TextView>(screen, "textThird")
            waitUntil("own rank shown") { rank.text.toString() == "4" }
            assertEquals("4", AppLauncher.shownText(rank))
            assertEquals("亲密度：40", AppLauncher.shownText(AppLauncher.view(screen, "textFirst")))
            assertEquals("距离上一名还差20亲密度", AppLauncher.shownText(AppLauncher.view(screen, "textSecond")))
            // The header row, then ranks 4 and 5.
            assertEquals(3, AppLauncher.view<RecyclerView>(screen, "recyclerView").adapter!!.itemCount)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
