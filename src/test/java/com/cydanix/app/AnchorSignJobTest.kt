/*
 * Logs a member in, routes to the certified anchor sign screen and taps its agreement checkbox
 * twice, checking that the submit view's enabled state follows the box.
 */
package com.cydanix.app

import android.view.View
import android.widget.CheckBox
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.member.member_wallet.fragment.CertifiedAnchorSignFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * A logged-in member opens the anchor settlement contract (/member/certified_anchor_sign):
 * the sign button follows the agreement box, on when ticked and off again when unticked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class AnchorSignJobTest {

    /**
     * Retrofit must take its device platform before the app boots; launch checks it.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun signFollowsTheAgreement() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13700137040"
            server.accounts.register(phone, nickname = "me", sex = 2)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/member/certified_anchor_sign").execute()
            val screen = waitFor<CertifiedAnchorSignFragment>(activity)
            // Both views are found by their binding's field names, through the fragment's first
            // Binding-typed field.
            val agree = AppLauncher.view<CheckBox>(screen, "checkbox")
            val sign = AppLauncher.view<View>(screen, "tvSubmit")
            // Asserts the submit view has a visible area on the window before the taps.
            AppLauncher.visibleArea(sign)
            AppLauncher.tap(agree)
            // One tap must check the box and enable the submit view; the second tap must disable
            // it again.
            assertTrue(agree.isChecked && sign.isEnabled)
            AppLauncher.tap(agree)
            assertFalse(sign.isEnabled)
        } finally {
            server.stop()
        }
    }
}
