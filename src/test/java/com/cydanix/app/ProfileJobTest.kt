/*
 * Checks that opening another member's page by id shows that member's nickname. Two accounts are
 * registered and the test logs in as the first. It routes /member/info with bob's id and waits for
 * MemberInfoFragment's nameText to show bob. It then checks that the page asked /members/v1/info
 * about bob alone. The finally block prints the server's requests and unanswered paths and stops
 * it.
 */
package com.cydanix.app

import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.member.info.frament.MemberInfoFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * Job: a logged-in member opens another member's page (/member/info with the member's id, which in
 * this package opens MemberInfoFragment; it loads the member from /members/v1/info) and sees that
 * member's nickname.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class ProfileJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun otherMembersPageShowsTheirNickname() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135000"
            server.accounts.register(phone, nickname = "me", sex = 1)
            val bob = server.accounts.register("13500135001", nickname = "bob", sex = 1)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/member/info").addParameter("id", bob.id).execute()
            val screen = waitFor<MemberInfoFragment>(activity)
            val name = AppLauncher.view<TextView>(screen, "nameText")
            // The name is filled only after the info request returns, so the test waits on the
            // text rather than reading it at once.
            waitUntil("bob's nickname") { name.text.toString() == "bob" }
            assertEquals("bob", AppLauncher.shownText(name))
            // mapNotNull drops info requests without a target_id and distinct folds repeated asks,
            // so the list must be exactly bob's id: any request for another target fails here.
            assertEquals(listOf(bob.id), server.requestsTo("/members/v1/info").mapNotNull { it.param("target_id") }.distinct())
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
