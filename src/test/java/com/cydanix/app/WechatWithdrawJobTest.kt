/*
 * Plays a member's first withdrawal to WeChat against the in-process test server, with WeChat
 * itself simulated. The server is seeded with a verified member holding 3000, a pending ID-card
 * demand and the quick-page switch, and a package named as WeChat is installed. After a phone
 * login, the withdraw page's action is tapped twice. Each tap is answered by signInWithWechat,
 * which captures the app's outgoing auth intent and replies through WXEntryActivity. Between the
 * two taps, the ID-card upload page is built from the captured intent and fed one album result per
 * card side. The finally block prints the server's log and stops it.
 */
package com.cydanix.app

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import cn.com.elradex.wxapi.WXEntryActivity
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.member.member_wallet.activity.UploadingCardActivity
import com.cydanix.feature.member.member_wallet.dialog.UploadingCardDialog
import com.cydanix.feature.member.member_wallet.fragment.AlipayWithDrawFragment
import com.cydanix.feature.member.member_wallet.fragment.MyWallet2Fragment
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import com.google.gson.JsonParser
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import java.io.File
import com.tencent.mm.opensdk.channel.a.b as MessageChecksum

/**
 * A woman's first withdrawal goes to WeChat (the wallet's quick page, when the server's
 * switch is on): she signs in with WeChat, whose account the server binds; the server first asks
 * for her ID card photos, which she picks from her album on the upload page; then the whole
 * balance goes to her WeChat account and the page closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class WechatWithdrawJobTest {

    companion object {
        /**
         * Runs once before the class's tests, so the Retrofit platform is set before launch.
         */
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun firstWithdrawalGoesToWechat() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13200132020"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            // The 3000 shows as "30.00" on the page, and the withdrawal later moves all of it,
            // leaving 0.
            server.wallets.credit(me, balance = 3000)
            server.realNames.verified[me.id] = "李四"
            server.withdrawals.idCardAsked.add(me.id)
            server.config.add("tt_ab_switch", JsonParser.parseString("""{"ab_alipay_withdraw":{"is_switch_on":true}}"""))
            val app = RuntimeEnvironment.getApplication()
            // A PackageInfo under WeChat's package name makes the package manager report WeChat as
            // installed.
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME
                applicationInfo = ApplicationInfo().apply { packageName = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME }
            })
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/member/my_wallet").addParameter("member_id", me.id).execute()
            val wallet = waitFor<MyWallet2Fragment>(activity)
            val withdraw = AppLauncher.view<TextView>(wallet, "tipText")
            waitUntil("withdraw offered") { withdraw.isShown }
            Thread.sleep(1100)
            AppLauncher.tap(withdraw)
            val page = waitFor<AlipayWithDrawFragment>(activity)
            // The balance is shown divided by 100, with two decimals: 3000 becomes "30.00".
            assertEquals("30.00", AppLauncher.shownText(AppLauncher.view(page, "accountText")))

            // To WeChat: she signs in there.
            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view(page, "actionText"))
            signInWithWechat("wx-code-withdraw")
            // The server records the bound account under the key "wechat", with the auth code as
            // the account.
            waitUntil("WeChat account bound") { server.wallets.of(me).boundAccounts["wechat"] == "wx-code-withdraw" }

            // The server asks for her ID card first: the upload page, from the dialog.
            val ask = waitFor<UiKitTextHintDialogFragment>(activity)
            AppLauncher.tap(AppLauncher.view(ask, "secondText"))
            var upload: Intent? = null
            // nextStartedActivity removes the intent it returns, so it is kept in upload for the
            // build below.
            waitUntil("upload page opened") { upload = shadowOf(app).nextStartedActivity; upload != null }
            assertEquals(UploadingCardActivity::class.java.name, upload!!.component?.className)
            // Robolectric only records started activities, so the upload page is built from the
            // captured intent, which keeps its extras.
            val cards = Robolectric.buildActivity(UploadingCardActivity::class.java, upload).setup().get()
            // The title carries the verified name seeded for this member on the server.
            assertEquals("确保证件清晰完整、属于李四本人", AppLauncher.shownText(AppLauncher.view(cards, "titleText")))
            // Each side's name is both the photo's file name and the key the server stores it
            // under.
            for ((side, name) in listOf("topLayout" to "id-card-front", "bottomLayout" to "id-card-back")) {
                AppLauncher.tap(AppLauncher.view(cards, side))
                val choice = waitFor<UploadingCardDialog>(cards)
                AppLauncher.tap(AppLauncher.view(choice, "thirdText"))
                // Her album hands back a photo.
                val photo = File(app.cacheDir, "$name.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
                var pick: Intent? = null
                // The album is started for a result, so its request is taken from the upload
                // activity's own queue.
                waitUntil("album opened") { pick = shadowOf(cards).nextStartedActivityForResult?.intent; pick != null }
                // Delivers RESULT_OK with the photo URI as the result of that captured request.
                shadowOf(cards).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
                // Waiting for the server to keep this side stops the loop from tapping the next
                // side while this upload is still running.
                waitUntil("$name kept") { server.withdrawals.idCards[me.id]?.containsKey(name) == true }
            }
            val done = AppLauncher.view<TextView>(cards, "hintText")
            waitUntil("submit enabled") { done.isEnabled }
            AppLauncher.tap(done)

            // Again to WeChat: the balance goes there, to be confirmed in WeChat.
            Thread.sleep(1100)
            // The tap goes to the same withdraw page captured before the upload.
            AppLauncher.tap(AppLauncher.view(page, "actionText"))
            signInWithWechat("wx-code-withdraw")
            waitUntil("withdrawn") { server.withdrawals.of(me).isNotEmpty() }
            val withdrawal = server.withdrawals.of(me).single()
            // One withdrawal of the full 3000, typed wechat, to the account bound earlier.
            assertEquals(listOf(3000L, "wechat", "wx-code-withdraw"), listOf(withdrawal.money, withdrawal.accountType, withdrawal.account))
            assertEquals(0L, server.wallets.of(me).balance)
            // find returns null once the withdraw fragment has left the activity.
            waitUntil("page closed") { AppLauncher.find<AlipayWithDrawFragment>(activity) == null }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }

    /** WeChat (played here) gets the app's sign-in request and answers it with [code]. */
    private fun signInWithWechat(code: String) {
        val app = RuntimeEnvironment.getApplication()
        var sent: Intent? = null
        // Removes the auth intent from the queue, so each call consumes exactly one request.
        waitUntil("sign-in request sent to WeChat") { sent = shadowOf(app).nextStartedActivity; sent != null }
        assertEquals(ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME, sent!!.component?.packageName)
        // The request is rebuilt from the intent's extras so its state and transaction can be
        // echoed back.
        val request = SendAuth.Req(sent!!.extras)
        // ERR_OK with the request's state and transaction lets the response match the request the
        // app sent.
        val response = SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            this.code = code
            state = request.state
            transaction = request.transaction
        }
        val sender = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME
        val content = "weixin://sendresp"
        // setup runs the entry activity's create, start and resume with an intent shaped as the
        // SDK expects from WeChat.
        Robolectric.buildActivity(WXEntryActivity::class.java, Intent().apply {
            putExtras(Bundle().also { response.toBundle(it) })
            putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
            putExtra(ConstantsAPI.CONTENT, content)
            putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
            putExtra(ConstantsAPI.APP_PACKAGE, sender)
            // The checksum comes from the SDK's own routine over the content, SDK version and
            // sender, the same three values put in the extras above.
            putExtra(ConstantsAPI.CHECK_SUM, MessageChecksum.a(content, Build.SDK_INT, sender))
        }).setup()
    }
}
