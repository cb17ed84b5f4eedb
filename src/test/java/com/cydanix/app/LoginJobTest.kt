package com.cydanix.app

import android.widget.EditText
import cn.com.elradex.login.api.dialog.BottomPhoneLoginDialog
import cn.com.elradex.login.api.mvp.view.LoginGuideFragmentV2
import cn.com.elradex.login.captcha.mvp.view.PhoneLoginFragment
import com.cydanix.app.AppLauncher.tap
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.elradex.login.common.view.PrivacyHintDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.network.ApiClient
import app.util.Md5Util
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import session.UserSession
import standin.server.StandInServer

/**
 * Log in with phone number and SMS code, from the login guide, against the stand-in server.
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

            AppLauncher.logInByPhone(activity, server, phone)

            waitUntil("logged-in session") { UserSession.isLogin() }

            assertEquals(member.id, UserSession.getUserId())
            assertEquals(member.token, UserSession.getToken())
            assertEquals(member.memberId, UserSession.getMemberStore().getMember().member_id)
            val sent = server.requestsTo("/auth/v1/send_captcha").single()
            assertEquals(phone, server.fieldCipher.decrypt(sent.param("phone")))
            // The sign covers the phone as it is sent (typed 3-4-4, sent without spaces) and the
            // timestamp, characters sorted.
            assertEquals(Md5Util.md5((phone + sent.param("timestamp")).toList().sorted().joinToString("")), sent.param("sign"))
            val auth = server.requestsTo("/auth/v1/phone_auth").single()
            assertEquals(phone, server.fieldCipher.decrypt(auth.param("phone")))
            // Once logged in, the app trades the login token for an access token.
            waitUntil("access token") { ApiClient.getAccessToken() == member.accessToken }
            // The next request on the app's client names the member in its MEMBERID header.
            val next = Request.Builder().url(server.baseUrl + "member-asset/v1/resource").build()
            ApiClient.getOkHttpClient().newCall(next).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {}
                override fun onResponse(call: Call, response: Response) = response.close()
            })
            waitUntil("a request with MEMBERID") {
                synchronized(server.requests) {
                    val loggedInAt = server.requests.indexOf(auth)
                    server.requests.drop(loggedInAt + 1).any { it.header("MEMBERID") == member.id }
                }
            }
            // A call the server refuses with 401 ends with that 401: the token it just refused is not
            // sent again.
            server.route("/member-asset/v1/refused") { StandInServer.Reply(401, "{}") }
            val refused = AtomicReference<Any>()
            val refusedCall = Request.Builder().url(server.baseUrl + "member-asset/v1/refused").build()
            ApiClient.getOkHttpClient().newCall(refusedCall).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = refused.set(e)
                override fun onResponse(call: Call, response: Response) = response.use { refused.set(it.code) }
            })
            waitUntil("the refused call to end") { refused.get() != null }
            assertEquals(401, refused.get())
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }

    @Test
    fun aSpaceTypedAfterTheFirstDigitIsDropped() {
        val (server, controller) = AppLauncher.launch()
        try {
            val activity = controller.get()
            tap(view(waitFor<PrivacyHintDialog>(activity), "confirmButton"))
            val guide = waitFor<LoginGuideFragmentV2>(activity)
            tap(view(guide, "agreementCheckBox"))
            tap(view(guide, "bottomLayout"))
            tap(view(waitFor<BottomPhoneLoginDialog>(activity), "logoImage"))
            val phoneInput = view<EditText>(waitFor<PhoneLoginFragment>(activity), "phoneInput")
            // No separator goes after the first digit, so the space typed there is dropped.
            AppLauncher.type(phoneInput, "1 ")
            assertEquals("1", AppLauncher.shownText(phoneInput))
        } finally {
            server.stop()
        }
    }
}
