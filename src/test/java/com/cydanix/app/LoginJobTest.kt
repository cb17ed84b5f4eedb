package com.cydanix.app

import android.view.View
import android.widget.EditText
import cn.com.elradex.login.api.dialog.BottomPhoneLoginDialog
import cn.com.elradex.login.api.mvp.view.LoginGuideFragment
import cn.com.elradex.login.api.mvp.view.LoginGuideFragmentV2
import cn.com.elradex.login.captcha.mvp.view.PhoneLoginFragment
import cn.com.elradex.login.captcha.mvp.view.VerifyCaptchaFragment
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.elradex.login.common.view.PrivacyHintDialog
import com.elradex.login.common.view.SecureCodeEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.network.ApiClient
import session.UserSession

/**
 * Job 1: log in with phone number and SMS code, from the login guide, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (statics are per sandbox), so Retrofit's platform is chosen here, before App boots.
@Config(instrumentedPackages = ["standin.server"])
class LoginJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun phoneAndSmsCodeLogIn() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138000"
            // An account that signed up with this phone before.
            val member = server.accounts.register(phone, nickname = "member-13800138000", sex = 1)
            val activity = controller.get()
            assertFalse(UserSession.isLogin())

            // First start: the privacy hint, agreed.
            val hint = waitFor<PrivacyHintDialog>(activity)
            view<View>(hint, "confirmButton").performClick()

            // The login guide: tick the agreement, choose phone login.
            waitUntil("login guide") { find<LoginGuideFragmentV2>(activity) != null || find<LoginGuideFragment>(activity) != null }
            val guideV2 = find<LoginGuideFragmentV2>(activity)
            if (guideV2 != null) {
                view<View>(guideV2, "agreementCheckBox").performClick()
                view<View>(guideV2, "bottomLayout").performClick()
                val choice = waitFor<BottomPhoneLoginDialog>(activity)
                view<View>(choice, "logoImage").performClick()
            } else {
                val guide = find<LoginGuideFragment>(activity)!!
                view<View>(guide, "agreeCheckBox").performClick()
                view<View>(guide, "loginButton").performClick()
            }

            // Phone screen: type the number, tick the agreement, ask for the code.
            val phoneScreen = waitFor<PhoneLoginFragment>(activity)
            val phoneInput = view<EditText>(phoneScreen, "phoneInput")
            phone.forEach { phoneInput.append(it.toString()) }
            assertEquals("138 0013 8000", phoneInput.text.toString())
            view<View>(phoneScreen, "agreementCheck").performClick()
            val submit = view<View>(phoneScreen, "submitButton")
            assertTrue("next enabled for a full number", submit.isEnabled)
            submit.performClick()

            // Code screen: the code the server sent to this phone, typed digit by digit after the
            // few seconds a user takes to read it.
            val codeScreen = waitFor<VerifyCaptchaFragment>(activity)
            AppLauncher.idle(3_000)
            val code = server.accounts.captchaOf(phone)
            assertNotNull("server sent a code to $phone", code)
            val codeInput = view<SecureCodeEditText>(codeScreen, "captchaInput").getEditText()!!
            code!!.forEach { codeInput.append(it.toString()) }

            waitUntil("logged-in session") { UserSession.isLogin() }

            assertEquals(member.id, UserSession.getUserId())
            assertEquals(member.token, UserSession.getToken())
            assertEquals(member.memberId, UserSession.getMemberStore().getMember().member_id)
            val sent = server.requestsTo("/auth/v1/send_captcha").single()
            assertEquals(phone, server.fieldCipher.decrypt(sent.param("phone")))
            val auth = server.requestsTo("/auth/v1/phone_auth").single()
            assertEquals(phone, server.fieldCipher.decrypt(auth.param("phone")))
            // Once logged in, the app trades the login token for an access token.
            waitUntil("access token") { ApiClient.getAccessToken() == member.accessToken }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
