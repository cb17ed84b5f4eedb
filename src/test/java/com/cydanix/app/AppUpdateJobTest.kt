/*
 * Drives the logged-in settings screen to check for an update against a test server whose latest
 * release is set to 99.0.0, and checks that the update dialog shows that release's notes.
 * AppLauncher starts the app with the server and logs the registered phone in, and UserPaths opens
 * settings. The server's request log for /versions/v1/latest is counted before and after the tap,
 * so the check the home screen makes at start is told apart from the tap's own.
 */
package com.cydanix.app

import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.daltavia.feature.update.AppUpdateDialog
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.Releases

/**
 * Job: in the settings the member checks for an update ("检查更新"): a newer release on the server
 * opens the update dialog with that release's notes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class AppUpdateJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun newerReleaseOpensTheUpdateDialog() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13600136008"
            server.accounts.register(phone, nickname = "max", sex = 1)
            server.releases.latest = Releases.Release("99.0.0", "新版本", "修复了一些问题", "http://127.0.0.1/none.apk")
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            val screen = UserPaths.settings(activity)
            // The home screen under it asked once at start; the tap asks again.
            waitUntil("the home's check") { server.requestsTo("/versions/v1/latest").isNotEmpty() }
            val asked = server.requestsTo("/versions/v1/latest").size
            UserPaths.tap(screen, "item13")

            val dialog = waitFor<AppUpdateDialog>(activity)
            assertEquals("修复了一些问题", AppLauncher.shownText(AppLauncher.view(dialog, "versionText")))
            // With asked = n requests seen after the home's check, this wait needs exactly n + 1,
            // so a new check caused by the tap is proven rather than the earlier one counted
            // again.
            waitUntil("the tap's check") { server.requestsTo("/versions/v1/latest").size == asked + 1 }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
