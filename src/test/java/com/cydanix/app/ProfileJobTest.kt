package com.cydanix.app

import android.widget.TextView
import app.live.cpgift.NavManager
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.member.tt.fragment.TtMemberInfoFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * Job: a logged-in member opens another member's page (TtMemberInfoFragment, which loads the member
 * from /members/v1/info) and sees that member's nickname.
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

            // The page as the member route opens it (the route table module is not in the build yet).
            NavManager.navigate(TtMemberInfoFragment().apply { mMemberId = bob.id })
            val screen = waitFor<TtMemberInfoFragment>(activity)
            val name = AppLauncher.view<TextView>(screen, "levelText")
            waitUntil("bob's nickname") { name.text.toString() == "bob" }
            assertEquals("bob", name.text.toString())
            assertEquals(bob.id, server.requestsTo("/members/v1/info").first().param("target_id"))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
