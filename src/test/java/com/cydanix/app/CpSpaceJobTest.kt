package com.cydanix.app

import android.view.WindowManager
import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.space.CpSpaceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import standin.server.Relations

/**
 * A logged-in member opens the CP space he shares with his CP (/space/cp/main) and sees
 * their intimacy score and the keepsake they are bound with, as the server keeps them; the page's
 * translucent navigation bar stays on once it has started.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class CpSpaceJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun cpSpaceShowsScoreAndKeepsake() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138100"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val ann = server.accounts.register("13800138101", nickname = "ann", sex = 2)
            server.relations.bonds.add(Relations.Bond(ann, me, 1, Relations.Keepsake(301, "同心锁", 200), score = 1314))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/space/cp/main").addParameter("member_id", me.id).addParameter("target_id", ann.id).execute()
            val space = waitFor<CpSpaceFragment>(activity)
            val score = AppLauncher.view<TextView>(space, "tvCount")
            waitUntil("score shown") { score.text.toString() == "1314" }
            assertEquals("1314", AppLauncher.shownText(score))
            assertEquals("我们的信物[同心锁]", AppLauncher.shownText(AppLauncher.view(space, "tvFans")))
            // The page asks for a translucent navigation bar; its start keeps it so (ThemeWrapper).
            val flags = activity.window.attributes.flags
            assertTrue(flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION != 0)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
