/*
 * Seeds an account and the tt_ab_switch config on the server from AppLauncher.launch, logs in by
 * phone, then waits for both the session and the fetched flag before tapping the settings row. The
 * dialog is found by type and closed by a back key pair sent to its window's decor view. The
 * finally block prints the server's requests and unanswered paths and stops it, even when a step
 * fails.
 */
package com.cydanix.app

import android.view.KeyEvent
import app.config6.ConfigManager
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.member.setting.dialog.MemberInputInviteCodeDialog
import com.google.gson.JsonParser
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * Job: with the invite switch on (tt_ab_switch), the settings' 邀请码 row opens the invite-code
 * dialog; the back key closes it, and the dialog's page goes with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class InviteCodeJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun backKeyClosesTheInviteCodeDialog() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13600136071"
            server.accounts.register(phone, nickname = "ada", sex = 2)
            server.config.add("tt_ab_switch", JsonParser.parseString("""{"invite_friend_out_cydanix_switch":true}"""))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            // Waiting on the flag itself, not only the login, keeps the settings tap below from
            // racing the configuration fetch.
            waitUntil("configuration fetched") { ConfigManager.getConfigPref().get()?.tt_ab_switch?.invite_friend_out_cydanix_switch == true }

            UserPaths.tapSettingsRow(activity, "helpItem")
            val window = waitFor<MemberInputInviteCodeDialog>(activity).dialog!!.window!!.decorView
            // Both ACTION_DOWN and ACTION_UP are sent, as a real back press would send them; the
            // close is then checked by the dialog no longer being found.
            window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            waitUntil("invite-code dialog closed") { AppLauncher.find<MemberInputInviteCodeDialog>(activity) == null }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
