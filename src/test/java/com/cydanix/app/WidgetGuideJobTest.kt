/*
 * Drives one flow end to end: launch the app with its local server, register and log in a member
 * by phone, clear the activity starts made so far, open the guide by route, tap its positive
 * button, then read the next started activity from the shadow application. The server prints its
 * request log and unanswered paths and stops in finally, whether the test passes or fails.
 */
package com.cydanix.app

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.appwidget.appwidget_api.dialog.WidgetUpdateGuideDialog
import org.junit.Assert.assertEquals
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
 * The widget guide route (/widget/update_guide_dialog/show_now) shows the background
 * refresh guide; its setting button closes it and opens the app's system settings page, where the
 * widgets' background refresh is allowed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class WidgetGuideJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun guideOpensTheAppSettings() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135077"
            server.accounts.register(phone, nickname = "kim", sex = 1)
            val app = RuntimeEnvironment.getApplication()
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            // Drains every activity start queued by launch and login, so the later read sees only
            // the start that the guide's button makes.
            while (shadowOf(app).nextStartedActivity != null) Unit

            Router.build("/widget/update_guide_dialog/show_now").withParam("title", "密友动态").navigate()
            val guide = waitFor<WidgetUpdateGuideDialog>(activity)
            AppLauncher.tap(AppLauncher.view(guide, "btPositive"))

            var opened: Intent? = null
            // Polls until a start appears; the value is kept in opened because nextStartedActivity
            // removes each intent it returns.
            waitUntil("app settings opened") { opened = shadowOf(app).nextStartedActivity; opened != null }
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened!!.action)
            // A package: URI naming this app, so the settings page is the app's own.
            assertEquals("package:${app.packageName}", opened!!.dataString)
            // The dialog may close after the settings start, so this waits rather than checking
            // once.
            waitUntil("guide closed") { AppLauncher.find<WidgetUpdateGuideDialog>(activity) == null }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
