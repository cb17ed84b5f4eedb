package com.cydanix.app

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.startup.InitializationProvider
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.echo.echo_api.databinding.DialogOpenSignDayListTipBinding
import com.cydanix.feature.echo.echo_api.ui.dialog.OpenSignDayListTipDialog
import com.cydanix.feature.echo.echo_api.ui.dialog.NewUserFirstWithDrawToZFBDialog
import com.cydanix.feature.echo.echo_api.ui.dialog.OpenSignTipDialog
import com.cydanix.member.setting.dialog.TeenRemindDialog
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * A new member who signed in on days 1 and 2 gets the 7-day sign-in tip
 * (/new/user/sign_7days/tip, routed when he quits the home page's first-withdraw guide): the dialog
 * shows each day's reward in yuan from the server, the days already signed dimmed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class SignDaysJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun sevenDaysTip() {
        // On a device the process starts the manifest's start-up provider, which starts the process
        // lifecycle; the app's dialog queue shows dialogs only while that says foreground.
        // Robolectric creates no provider by itself.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.fennevik.androidx-startup")
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138180"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            server.signMics.sign(me, 1)
            server.signMics.sign(me, 2)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The home page's enter-app dialogs come one after another in the dialog queue: the
            // daily teen-mode reminder, the sign-in tip and the first-withdraw guide; quitting the
            // guide routes /new/user/sign_7days/tip.
            fun close(dialog: Fragment, button: String) {
                Thread.sleep(1100)
                AppLauncher.tap(AppLauncher.view(dialog, button))
            }
            close(waitFor<TeenRemindDialog>(activity), "confirmButton")
            close(waitFor<OpenSignTipDialog>(activity), "secondImage")
            close(waitFor<NewUserFirstWithDrawToZFBDialog>(activity), "stateText")
            val dialog = waitFor<OpenSignDayListTipDialog>(activity)
            val binding = AppLauncher.bindingOf(dialog) as DialogOpenSignDayListTipBinding
            val days = with(binding) { listOf(firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText) }
            assertEquals(listOf("1.00元", "2.00元", "3.00元", "4.00元", "5.00元", "6.00元", "10.00元"), days.map { AppLauncher.shownText(it) })
            assertEquals(listOf(0.3f, 0.3f, 1f, 1f, 1f, 1f, 1f), days.map(TextView::getAlpha))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
