package com.cydanix.app

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import cn.com.elradex.login.api.mvp.view.LoginGuideFragmentV2
import cn.com.elradex.wxapi.WXEntryActivity
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.elradex.login.common.view.PrivacyHintDialog
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSession
import com.tencent.mm.opensdk.channel.a.b as MessageChecksum

/**
 * Log in with WeChat. With WeChat installed, the login guide's WeChat button sends WeChat
 * an auth request through the OpenSDK (SendAuth.Req); WeChat (played here) answers by starting
 * WXEntryActivity with the SDK's response intent carrying an auth code. The app trades the code at
 * /auth/v1/wx_auth: the member whose WeChat account it names is logged in, and the server saw his
 * code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class WechatLoginJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun boundWechatAccountLogsIn() {
        val (server, controller) = AppLauncher.launch()
        try {
            val member = server.accounts.register("13800138090", nickname = "wx-member", sex = 2)
            server.wechats.accounts["wx-code-7f3a"] = member
            val app = RuntimeEnvironment.getApplication()
            // WeChat installed, as the package manager of a phone that has it knows it.
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME
                applicationInfo = ApplicationInfo().apply { packageName = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME }
            })
            val activity = controller.get()

            // First start: the privacy hint agreed; on the guide the agreement ticked, then WeChat.
            AppLauncher.tap(AppLauncher.view(waitFor<PrivacyHintDialog>(activity), "confirmButton"))
            val guide = waitFor<LoginGuideFragmentV2>(activity)
            AppLauncher.tap(AppLauncher.view(guide, "agreementCheckBox"))
            AppLauncher.tap(AppLauncher.view(guide, "loginButtonLayout"))

            // WeChat receives the SDK's auth request at its entry activity.
            var sent: Intent? = null
            waitUntil("auth request sent to WeChat") { sent = shadowOf(app).nextStartedActivity; sent != null }
            assertEquals(ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME, sent!!.component?.packageName)
            val request = SendAuth.Req(sent!!.extras)
            assertEquals("snsapi_userinfo", request.scope)

            // The member agrees in WeChat: WeChat answers at the app's WXEntryActivity.
            val response = SendAuth.Resp().apply {
                errCode = BaseResp.ErrCode.ERR_OK
                code = "wx-code-7f3a"
                state = request.state
                transaction = request.transaction
            }
            Robolectric.buildActivity(WXEntryActivity::class.java, responseIntent(response)).setup()

            waitUntil("logged-in session") { UserSession.isLogin() }
            assertEquals(member.id, UserSession.getUserId())
            assertEquals(member.token, UserSession.getToken())
            assertEquals(member.memberId, UserSession.getMemberStore().getMember().member_id)
            assertEquals("wx-code-7f3a", server.requestsTo("/auth/v1/wx_auth").single().param("code"))
            assertTrue("no phone login on the way", server.requestsTo("/auth/v1/phone_auth").isEmpty())
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }

    /** The intent WeChat answers with: the response's bundle, sender, version and checksum as the SDK checks them. */
    private fun responseIntent(response: SendAuth.Resp): Intent {
        val sender = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME
        val content = "weixin://sendresp"
        return Intent().apply {
            putExtras(Bundle().also { response.toBundle(it) })
            putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
            putExtra(ConstantsAPI.CONTENT, content)
            putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
            putExtra(ConstantsAPI.APP_PACKAGE, sender)
            putExtra(ConstantsAPI.CHECK_SUM, MessageChecksum.a(content, Build.SDK_INT, sender))
        }
    }
}
