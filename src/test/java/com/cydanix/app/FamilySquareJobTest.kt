/*
 * Checks the family square for a member who has no family. The server is seeded with two families
 * that differ in their fifth argument, then the member logs in and routes to /family/square by
 * URL. The test waits for the no-family hint, taps rlBase to join a random family, and checks two
 * things: on the server, that he landed in the family created with −1, and on screen, that the
 * own-family card replaces the bottom layout.
 */
package com.cydanix.app

import android.view.View
import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.family.ui.FamilySquareFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * A logged-in member with no family opens the family square (/family/square), which says
 * so, and joins a random family; he lands in one that takes members at once and the square shows it
 * as his.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class FamilySquareJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun randomJoinShowsTheFamily() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138040"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            // For it = 1 and 2 this registers owners with phones ending 1 and 2, nicknames owner1
            // and owner2, and sex 1 and 0.
            val (amy, ben) = (1..2).map { server.accounts.register("1380013804$it", nickname = "owner$it", sex = it % 2) }
            // This family is created with 1 where the open one has −1, and the join must not land
            // here.
            server.families.create(amy, "审核家族", "审", null, 1, null, null)
            val open = server.families.create(ben, "开放家族", "开", null, -1, "欢迎", null)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // As the moments' play-together page and the family-hall dialog open it.
            Router.navigateUrl("/family/square")
            val square = waitFor<FamilySquareFragment>(activity)
            val hint = AppLauncher.view<TextView>(square, "tvCpName")
            // The hint embeds the member's nickname, "me".
            waitUntil("no family yet") { hint.text.toString() == "me，您还未加入家族" }
            assertEquals("me，您还未加入家族", AppLauncher.shownText(hint))
            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view(square, "rlBase"))
            // This waits on the server's record first. The card is checked after, because the
            // screen may refresh later.
            waitUntil("joined") { server.families.of(me) != null }
            assertEquals(open, server.families.of(me))
            val card = AppLauncher.view<View>(square, "cardLayout")
            waitUntil("own family shown") { card.visibility == View.VISIBLE }
            assertEquals("开放家族", AppLauncher.shownText(AppLauncher.view(square, "tvBGlName")))
            // Once a family is shown, bottomLayout must be GONE.
            assertEquals(View.GONE, AppLauncher.view<View>(square, "bottomLayout").visibility)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
