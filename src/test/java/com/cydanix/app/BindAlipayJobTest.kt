/*
 * Binds an Alipay account through /member/bind_alipay on a logged-in session and reads the result
 * back from the test server's wallet for the registered member. The bind button is checked to be
 * disabled before any text is typed. The account is then typed with spaces and the button tapped,
 * and the server's boundAccounts map is polled under the "alipay" key until it is set. Last, the
 * fragment is expected to leave the activity.
 */
package com.cydanix.app

import android.view.View
import android.widget.EditText
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.member.member_wallet.fragment.BindAlipayFragmentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * A logged-in member binds his Alipay account for withdrawals (/member/bind_alipay): the
 * button waits for an account, the account is sent without its spaces, the server keeps it and
 * the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class BindAlipayJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun alipayAccountIsBound() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13700137000"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/member/bind_alipay").execute()
            val screen = waitFor<BindAlipayFragmentFragment>(activity)
            val button = AppLauncher.view<View>(screen, "bindButton")
            assertFalse("no account, no binding", button.isEnabled)
            // The typed " 138 0013 8000 " has leading, inner and trailing spaces, and the
            // assertion below expects "13800138000", so every space must be dropped before
            // sending, not only the ends.
            AppLauncher.type(AppLauncher.view(screen, "accountInput"), " 138 0013 8000 ")
            Thread.sleep(1100)
            AppLauncher.tap(button)
            waitUntil("account bound") { server.wallets.of(me).boundAccounts["alipay"] != null }
            assertEquals("13800138000", server.wallets.of(me).boundAccounts["alipay"])
            // find returns null once the fragment is gone, which is the sign that the screen
            // closed after success.
            waitUntil("screen closed after success") { AppLauncher.find<BindAlipayFragmentFragment>(activity) == null }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
