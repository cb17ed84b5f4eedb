/*
 * Drives the app against the test server through two launches. On the first login, with one
 * agreement published, the app must fetch the agreement path and store version 1 under
 * local_privacy_protocol without any update dialog. After a second publish, a fresh MainActivity
 * must show the update dialog, and tapping its content must close it and store version 2.
 */
package com.cydanix.app

import app.storage4.KvStoreManager
import com.cydanix.MainActivity
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.home.MainFragment
import com.elradex.login.common.view.PrivacyProtocolUpdateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.Agreements

/**
 * The agreement the member met at his first login is taken as agreed without asking; once
 * the server publishes a newer version, the next start of the app shows it in
 * PrivacyProtocolUpdateDialog, and agreeing records that version.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class AgreementUpdateJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    private val agreementPath = "/members/v1/get_user_server_agreement"

    @Test
    fun newerAgreementIsShownAndAgreed() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135005"
            server.accounts.register(phone, nickname = "neo", sex = 1)
            server.agreements.publish("用户协议", listOf(Agreements.Piece("欢迎使用")))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            waitFor<MainFragment>(activity)
            waitUntil("agreement asked for") { server.requestsTo(agreementPath).isNotEmpty() }
            // The store returns -1 when the key is absent, so this wait also covers the value
            // never being written.
            waitUntil("first version recorded") { KvStoreManager.notClearStore.getInt("local_privacy_protocol", -1) == 1 }
            assertNull(find<PrivacyProtocolUpdateDialog>(activity))

            server.agreements.publish("隐私政策更新", listOf(
                Agreements.Piece("我们更新了"), Agreements.Piece("《隐私政策》", "https://h5.example/privacy", "#FF5A5A")))
            // Destroying the first activity and setting up a new MainActivity in the same process
            // stands for the next start of the app; no second login follows.
            controller.pause().stop().destroy()
            val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()

            val dialog = waitFor<PrivacyProtocolUpdateDialog>(again)
            // The dialog's footer carries the published title, and its title view carries the
            // pieces' texts joined with no separator, the linked piece's text included.
            assertEquals("隐私政策更新", AppLauncher.shownText(view(dialog, "footerText")))
            assertEquals("我们更新了《隐私政策》", AppLauncher.shownText(view(dialog, "titleText")))
            AppLauncher.tap(view(dialog, "contentText"))
            waitUntil("dialog closed") { find<PrivacyProtocolUpdateDialog>(again) == null }
            assertEquals(2, KvStoreManager.notClearStore.getInt("local_privacy_protocol", -1))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
