package com.cydanix.app

import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.main.member.fragment.MemberSelfInfoCardFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * Job: the Mine tab (TtMemberMineFragment) shows how many members the member follows, his fans,
 * his friends (who follow each other) and his visitors, as the server counts them, and his credit
 * level and score under his name.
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
            me.creditScore = 72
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

            // Under his name, the info card shows his credit level and score as the server keeps them.
            val card = waitFor<MemberSelfInfoCardFragment>(activity)
            val credit = AppLauncher.view<TextView>(card, "nameText")
            waitUntil("credit shown") { credit.text.toString().endsWith("分") }
            assertEquals("信誉分异常: 72 分", AppLauncher.shownText(credit))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
