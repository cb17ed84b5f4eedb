/*
 * Checks the invite-friends dialog's two share buttons against package records. It installs a
 * WeChat record, signed with the certificate the OpenSDK compares against, and a QQ record, then
 * logs in and opens the dialog through the router. Each tap is read back from the next activity
 * the app started. Its extras are decoded into the OpenSDK's message for WeChat, or read as title
 * and targetUrl for QQ. Activities started earlier are drained first, so the intents read are the
 * ones from the taps.
 */
package com.cydanix.app

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import app.coroutine2.Globals.AppContext
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.member.setting.dialog.MemberShareDialog
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.tauth.Tencent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * The invite-friends dialog (/members/invite/share) shares the member's invitation page to
 * WeChat (the OpenSDK's web-page message reaches WeChat) and to QQ (the share reaches the QQ app),
 * both links naming the member.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class MemberShareJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    /**
     * Adds a package record to Robolectric's package manager so the SDKs see the app as installed;
     * with no signature given, the record has none.
     */
    private fun install(packageName: String, signature: Signature? = null) {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
            signatures = signature?.let { arrayOf(it) }
        })
    }

    @Test
    fun invitationIsSharedToWechatAndQq() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135073"
            val me = server.accounts.register(phone, nickname = "lily", sex = 2)
            // WeChat (signed as the OpenSDK checks it) and QQ are on the phone.
            val wechatCert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
            // The certificate is read by reflection from the OpenSDK's own field, so the SDK's
            // signature check accepts this package as WeChat.
            install(ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME, Signature(wechatCert))
            install(Tencent.QQ_PACKAGE)
            val app = RuntimeEnvironment.getApplication()
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            // Drains every activity started so far, so the next one read comes from the share.
            while (shadowOf(app).nextStartedActivity != null) Unit

            Router.build("/members/invite/share").navigate()
            val dialog = waitFor<MemberShareDialog>(activity)

            // copyLayout is the control that shares to WeChat.
            AppLauncher.tap(AppLauncher.view(dialog, "copyLayout"))
            var toWechat: Intent? = null
            waitUntil("message sent to WeChat") { toWechat = shadowOf(app).nextStartedActivity; toWechat != null }
            assertEquals(ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME, toWechat!!.component?.packageName)
            // Rebuilds the OpenSDK request from the intent's extras to read the message as WeChat
            // would.
            val message = SendMessageToWX.Req().apply { fromBundle(toWechat!!.extras) }.message
            assertEquals("我在${AppContext.computeAppName()}等你～", message.title)
            // The member id must be followed by &, so a longer id with the same prefix cannot
            // match.
            assertTrue((message.mediaObject as WXWebpageObject).webpageUrl.contains("member_id=${me.id}&"))

            Thread.sleep(1100) // one tap a second
            AppLauncher.tap(AppLauncher.view(dialog, "qqLayout"))
            var toQq: Intent? = null
            waitUntil("share sent to QQ") { toQq = shadowOf(app).nextStartedActivity; toQq != null }
            // The QQ intent names its target by package rather than by component.
            assertEquals(Tencent.QQ_PACKAGE, toQq!!.`package`)
            // Both shares must carry the same title.
            assertEquals(message.title, toQq!!.getStringExtra("title"))
            assertTrue(toQq!!.getStringExtra("targetUrl")!!.contains("member_id=${me.id}&"))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
