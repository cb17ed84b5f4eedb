package com.cydanix.app

import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * Job: the Mine tab (TtMemberMineFragment) shows how many members the member follows, his fans,
 * his friends (who follow each other) and his visitors, as the server counts them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class MineTabJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun mineTabShowsTheCounts() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13600136010"
            val me = server.accounts.register(phone, nickname = "ivy", sex = 2)
            val (a, b, c) = (1..3).map { server.accounts.register("1360013602$it", nickname = "f$it", sex = 1) }
            me.following.addAll(listOf(a, b))
            listOf(a, b, c).forEach { it.following.add(me) }
            me.following.remove(b)
            server.visits.visit(c, me)
            server.visits.visit(a, me)
            server.visits.visit(c, me)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            val screen = UserPaths.mineTab(activity)
            val fans = AppLauncher.view<TextView>(screen, "textFansCount")
            waitUntil("fan count") { fans.text.toString() == "3" }
            assertEquals("3", AppLauncher.shownText(fans))
            assertEquals("1", AppLauncher.shownText(AppLauncher.view(screen, "textFollowCount")))
            assertEquals("1", AppLauncher.shownText(AppLauncher.view(screen, "tvFriendCount")))
            assertEquals("2", AppLauncher.shownText(AppLauncher.view(screen, "tvVisitorCount")))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
