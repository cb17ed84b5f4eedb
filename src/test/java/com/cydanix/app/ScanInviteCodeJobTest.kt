package com.cydanix.app

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.daltavia.core.uikit.qrcode.ui.UikitQRCodeScanFragment
import com.daltavia.feature.moment.friend.ui.fragment.FragmentCloseFriendInvite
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
import standin.server.StandInServer

/**
 * On the invite-close-friends page a member taps the scanner (添加密友); the QR scan
 * screen (/uikit/qrcode/scan) opens its camera and, when it reads amy's invite code, binds amy as
 * his close friend (members/v1/friends/bind): the server keeps the pair, the scan screen closes and
 * the "became close friends" dialog shows the server's words.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class ScanInviteCodeJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun scanAFriendsCode() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138170"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138171", nickname = "amy", sex = 2)
            val activity = controller.get()
            val scan = openCloseFriendScanner(server, activity, phone)
            val scanner = AppLauncher.view<ZXingView>(scan, "scannerView")
            assertEquals("添加密友", AppLauncher.shownText(AppLauncher.view(scan, "hintText")))
            assertTrue("camera on and spotting", scanner.isCameraOpen && scanner.isSpotting)
            assertEquals(View.VISIBLE, AppLauncher.view<View>(scan, "bottomBar").visibility)

            // The camera reads amy's code; the scanner view hands it to its delegate.
            scan.onScanQRCodeSuccess(server.invites.codeOf(amy))
            waitUntil("close friends kept") { server.invites.areCloseFriends(me, amy) }
            // The dialog class is internal to the app's module.
            @Suppress("UNCHECKED_CAST")
            val dialogType = Class.forName("com.daltavia.feature.moment.friend.ui.dialog.BecomeCloseFriendDialog") as Class<Fragment>
            var dialog: Fragment? = null
            waitUntil("dialog shown") { AppLauncher.findIn(activity.supportFragmentManager, dialogType).also { dialog = it } != null }
            assertEquals(listOf("你和amy成为了密友", "添加成功"),
                listOf("descText", "titleText").map { AppLauncher.shownText(AppLauncher.view(dialog!!, it)) })
            assertEquals(1, server.invites.closeFriends.size)
            waitUntil("scan screen closed") { AppLauncher.find<UikitQRCodeScanFragment>(activity) == null }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}

/** Logs [phone] in, taps the scanner on the invite-close-friends page and opens the scan screen. */
internal fun openCloseFriendScanner(server: StandInServer, activity: FragmentActivity, phone: String): UikitQRCodeScanFragment {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    AppLauncher.logInByPhone(activity, server, phone)
    waitUntil("logged-in session") { UserSession.isLogin() }
    Router.build("/moment/close_friend/invite").execute()
    val invite = waitFor<FragmentCloseFriendInvite>(activity)
    waitUntil("own code loaded") { server.requestsTo("/members/v1/self_to_friend").isNotEmpty() }
    UserPaths.tap(invite, "emptyLayout")
    // The page opens /uikit/qrcode/scan with its title and the member's own code.
    return waitFor<UikitQRCodeScanFragment>(activity)
}
