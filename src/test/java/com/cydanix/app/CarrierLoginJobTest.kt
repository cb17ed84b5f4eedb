package com.cydanix.app

import android.widget.CheckBox
import android.widget.TextView
import cn.com.elradex.login.api.dialog.BottomPhoneLoginDialog
import cn.com.elradex.login.api.mvp.view.LoginGuideFragmentV2
import cn.com.elradex.login.api.mvp.view.LoginGuideFragmentV2Phone
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.cydanix.app.AppLauncher.shownText
import com.cydanix.app.AppLauncher.tap
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.home.MainFragment
import com.elradex.login.common.view.PrivacyHintDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * On a device whose carrier gateway knows its number (the JiGuang stand-in with a SIM put
 * in), the login guide's phone choice offers the masked number; one tap trades the carrier's login
 * token at /auth/v1/jiguang_auth, the server logs its member in and the home screen opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class CarrierLoginJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun oneTapLogsInWithTheCarrierNumber() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13900139020"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            JVerificationInterface.insertSim("CM", "139****9020", server.carrierTokens.issue(phone, "cm-token-1"))
            val activity = controller.get()

            // First start: the privacy hint, agreed; the guide's agreement, then "phone login".
            tap(view(waitFor<PrivacyHintDialog>(activity), "confirmButton"))
            val guide = waitFor<LoginGuideFragmentV2>(activity)
            tap(view(guide, "agreementCheckBox"))
            tap(view(guide, "bottomLayout"))
            tap(view(waitFor<BottomPhoneLoginDialog>(activity), "logoImage"))

            // The one-tap screen shows the carrier's masked number and its terms.
            val oneTap = waitFor<LoginGuideFragmentV2Phone>(activity)
            waitUntil("masked number") { view<TextView>(oneTap, "titleText").text.toString() == "139****9020" }
            assertEquals("139****9020", shownText(view(oneTap, "titleText")))
            assertEquals("中国移动提供认证服务", shownText(view(oneTap, "subText")))
            view<CheckBox>(oneTap, "agreementCheckBox").let { if (!it.isChecked) tap(it) }
            tap(view(oneTap, "secondaryButton"))

            waitUntil("logged-in session") { UserSession.isLogin() }
            waitFor<MainFragment>(activity)
            assertEquals(me.id, UserSession.getUserId())
            assertEquals(me.token, UserSession.getToken())
            val auth = server.requestsTo("/auth/v1/jiguang_auth").single()
            assertEquals("cm-token-1", auth.param("loginToken"))
            assertEquals("login", auth.param("action"))
            assertTrue("no captcha was asked for", server.requestsTo("/auth/v1/send_captcha").isEmpty())
        } finally {
            JVerificationInterface.removeSim()
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
