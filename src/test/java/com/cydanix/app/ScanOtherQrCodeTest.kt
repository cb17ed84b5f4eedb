package com.cydanix.app

import com.cydanix.app.AppLauncher.waitUntil
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import com.daltavia.core.uikit.qrcode.ui.UikitQRCodeScanFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The invite scanner's rule: the scanner (opened as in [ScanInviteCodeJobTest]) sends only an invite code
 * ("tt" and 8 more characters) for binding; any other QR code binds nothing, and the member is
 * told to scan a friend's app code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class ScanOtherQrCodeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun otherQrCodeIsNotBound() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138172"
            server.accounts.register(phone, nickname = "me", sex = 1)
            val activity = controller.get()
            val scan = openCloseFriendScanner(server, activity, phone)
            scan.onScanQRCodeSuccess("https://example.com/tt1")
            waitUntil("told what to scan") {
                ShadowToast.getLatestToast()?.let { (AppLauncher.bindingOf(it) as CoreCommonToastBinding).messageView.text.toString() }
                    ?.startsWith("请扫描对方的") == true
            }
            waitUntil("scan screen closed") { AppLauncher.find<UikitQRCodeScanFragment>(activity) == null }
            assertEquals(emptyList<Any>(), server.requestsTo("/members/v1/friends/bind"))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
