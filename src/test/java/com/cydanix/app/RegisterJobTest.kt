package com.cydanix.app

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.home.MainFragment
import com.daltavia.core.uikit.navigationbar.UiKitBottomNavigationBar
import com.daltavia.feature.login.register.input.AgeDialog
import com.daltavia.feature.login.register.ui.RegisterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.RegisterRoutes

/**
 * A new phone number signs up: after the SMS code the register screen takes a nickname
 * from the server's defaults, a gender and the birthday, and creates the member. The home page
 * follows and settles with the new member's session, its first calls (pretend_matching among
 * them) answered and handled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RegisterJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun newPhoneRegistersWithDefaultNicknameAndAvatar() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13900139000"
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)

            // phone_auth answered "register": the register screen, not a session.
            val register = waitFor<RegisterFragment>(activity)
            assertFalse(UserSession.isLogin())
            val nickname = view<EditText>(register, "inputText")
            // The server's first default name for the preset gender (male) fills in once loaded.
            waitUntil("default nickname") { nickname.text.toString() == RegisterRoutes.maleNicknames[0] }

            // Female, then the dice: the next name in the rotation, from the female list.
            UserPaths.tap(register, "textSixth")
            AppLauncher.tap(view(register, "imageEighth"))
            val chosen = AppLauncher.shownText(nickname)
            assertEquals(RegisterRoutes.femaleNicknames[1], chosen)
            val shownBirth = AppLauncher.shownText(view(register, "textThird")).split("-").map { it.toInt() }

            val submit = view<View>(register, "submitButton")
            assertTrue(submit.isEnabled)
            AppLauncher.tap(submit)

            val member = server.accounts.byPhone(phone)!!
            // With no photo picked, the app asks for the female default avatar.
            waitUntil("avatar upload") { server.requestsTo("/members/v1/upload_avatar").isNotEmpty() }
            val avatar = server.requestsTo("/members/v1/upload_avatar").single()
            assertTrue(member.registered)
            assertEquals(chosen, member.nickname)
            assertEquals(1, member.sex)
            assertEquals("%04d-%02d-%02d".format(shownBirth[0], shownBirth[1], shownBirth[2]), member.birthday)
            assertEquals(RegisterRoutes.defaultAvatar(server, female = true), avatar.param("default_avatar"))
            assertEquals(member.id, UserSession.getUserId())
            assertEquals(member.token, UserSession.getToken())

            // The home page starts: its tab bar shows; what it asks when it starts is answered and
            // handled on the main thread while it settles.
            val home = waitFor<MainFragment>(activity)
            val tabBar = view<UiKitBottomNavigationBar>(home, "bottomNavigationBar")
            waitUntil("home tab bar") { tabBar.isShown && tabBar.findTabByTag("tab_mine") != null }
            waitUntil("pretend_matching asked") { server.requestsTo("/v1/match/pretend_matching").isNotEmpty() }
            repeat(40) { AppLauncher.idle(100); Thread.sleep(50) }
            assertTrue(AppLauncher.find<MainFragment>(activity) === home && tabBar.isShown)
            assertEquals(member.id, UserSession.getUserId())
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }

    /** The birthday dialog's 31st, its month then turned to June, keeps the date real: the 30th. */
    @Test
    fun birthdayDayFollowsAShorterMonth() {
        val (server, controller) = AppLauncher.launch()
        try {
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, "13900139001")
            val register = waitFor<RegisterFragment>(activity)
            val birth = view<TextView>(register, "textThird")
            assertEquals("2000-6-20", AppLauncher.shownText(birth))
            AppLauncher.tap(birth)
            val dialog = waitFor<AgeDialog>(activity)
            // A tap on a wheel's lower part turns it one row on, on its upper part one row back.
            fun turn(name: String, steps: Int) = repeat(Math.abs(steps)) {
                val wheel = view<View>(dialog, name)
                AppLauncher.tapAt(wheel, 0.5f, if (steps > 0) 0.7f else 0.3f)
                AppLauncher.drawFrames(wheel.rootView)
            }
            turn("wheelMonth", 1) // July
            turn("wheelYear", 11) // the day wheel: the 31st
            turn("wheelMonth", -1) // June
            AppLauncher.tap(view(dialog, "confirmButton"))
            waitUntil("date picked") { AppLauncher.shownText(birth) != "2000-6-20" }
            assertEquals("2000-6-30", AppLauncher.shownText(birth))
        } finally {
            server.stop()
        }
    }
}
