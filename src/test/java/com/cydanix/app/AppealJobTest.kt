package com.cydanix.app

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.appeal.AppealFragment
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import org.robolectric.shadows.ShadowToast
import session.UserSession

/**
 * A banned member appeals (/appeal/main, as the ban dialog opens it): the send button waits
 * for a reason and the counter follows it; a reason of blanks is refused on the screen and nothing
 * is sent; a real reason reaches the server (members/v1/reports/appeal), which keeps it as his
 * appeal, and the form gives way to the sent notice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class AppealJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun appealIsSent() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138500"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The route's screen (the ban dialog's "申诉" opens /appeal/main).
            // As the account-ban dialog's appeal button opens it.
            Router.build("/appeal/main").execute()
            val screen = waitFor<AppealFragment>(activity)
            val input = view<EditText>(screen, "searchEdit")
            val submit = view<View>(screen, "submitButton")
            assertFalse("no reason, no sending", submit.isEnabled)

            AppLauncher.type(input, "   ")
            assertTrue(submit.isEnabled)
            AppLauncher.tap(submit)
            waitUntil("blank reason refused") {
                ShadowToast.getLatestToast()?.let { (AppLauncher.bindingOf(it) as CoreCommonToastBinding).messageView.text.toString() } == "请输入申诉理由"
            }
            assertTrue(server.requestsTo("/members/v1/reports/appeal").isEmpty())

            AppLauncher.erase(input)
            AppLauncher.type(input, "我没有发广告，请解封")
            assertEquals("10/300", AppLauncher.shownText(view(screen, "countText")))
            Thread.sleep(1100)
            AppLauncher.tap(submit)
            waitUntil("appeal kept") { server.appeals.of(me).isNotEmpty() }
            assertEquals("我没有发广告，请解封", server.appeals.of(me).single().reason)
            waitUntil("form hidden") { view<View>(screen, "contentLayout").visibility == View.GONE }
            assertEquals(View.VISIBLE, view<View>(screen, "bottomLayout").visibility)
            AppLauncher.visibleArea(view(screen, "bottomLayout"))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
