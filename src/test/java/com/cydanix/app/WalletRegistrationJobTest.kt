/*
 * Runs the wallet's income-settlement registration end to end against the test server that
 * AppLauncher.launch starts in-process. The server is seeded with a verified member who has a
 * balance and with the config switch, and the member then logs in by phone. The test routes to the
 * wallet and taps through the guide dialog and the end-registration dialog. Each step polls
 * visible UI or server state through waitUntil. Pausing and resuming the activity stands for
 * coming back from the provider's outside page. The finally block prints the server's request log
 * and unanswered paths, then stops the server, whether the test passes or fails.
 */
package com.cydanix.app

import android.view.View
import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.member.member_wallet.dialog.GuideToZfbAuthDialog
import com.cydanix.feature.member.member_wallet.fragment.MyWallet2Fragment
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import router.Router
import session.UserSession
import standin.server.IncomeRegisterRoutes

/**
 * A verified member who has not registered for income settlement sees so in his wallet;
 * he taps withdraw and is guided to the provider's registration page; back from it unfinished he is told so, finished he
 * sees himself registered, and he can end the registration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class WalletRegistrationJobTest {

    companion object {
        /**
         * Runs once before the class's tests, so the Retrofit platform is set before any test
         * calls AppLauncher.launch.
         */
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun incomeSettlementRegistration() {
        // launch returns the server and the activity controller as a pair, and every later step
        // drives one or the other.
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13200132010"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            server.wallets.credit(me, balance = 5000)
            server.realNames.verified[me.id] = "张三"
            // This app asks verified members to register.
            server.config.add("tt_ab_switch", JsonParser.parseString("""{"anxin_auth_config":{"tt_enable":true}}"""))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            // Login completes asynchronously, so the wallet route is issued only once the session
            // reports a logged-in member.
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/member/my_wallet").addParameter("member_id", me.id).execute()
            val wallet = waitFor<MyWallet2Fragment>(activity)
            val state = AppLauncher.view<TextView>(wallet, "frozenText")
            // Both conditions must hold together, so a hidden view that already has the text does
            // not pass.
            waitUntil("shown unregistered") { state.isShown && state.text.toString() == "您还未完成收益结算登记" }
            val withdraw = AppLauncher.view<View>(wallet, "tipText")
            waitUntil("withdraw offered") { withdraw.visibility == View.VISIBLE }
            Thread.sleep(1100)
            AppLauncher.tap(withdraw)
            // Not registered: the guide, whose button opens the provider's page for a new registration.
            val guide = waitFor<GuideToZfbAuthDialog>(activity)
            AppLauncher.tap(AppLauncher.view(guide, "secondStateText"))
            val app = shadowOf(RuntimeEnvironment.getApplication())
            var page: String? = null
            // nextStartedActivity removes the intent it returns, so its data string is saved into
            // page the first time one appears.
            waitUntil("registration page opened") { app.nextStartedActivity?.let { page = it.dataString }; page != null }
            // single() fails if the tap left zero registrations on the server, or more than one.
            val registration = server.incomeRegistrations.byId.values.single()
            assertEquals(me.id, registration.member.id)
            // The URL must start with the register page, then this registration's id as
            // out_register_id, then a thirdPartSchema parameter whose value is not checked.
            assertTrue(page!!, page!!.startsWith("${IncomeRegisterRoutes.REGISTER_PAGE}?out_register_id=${registration.id}&thirdPartSchema="))

            // Back from the page without finishing it.
            controller.pause().resume()
            waitUntil("not finished") { latestToast() == "尚未完成登记" }
            // Finished there.
            server.incomeRegistrations.finish(registration.id)
            controller.pause().resume()
            waitUntil("registered") { state.text.toString() == "您已完成收益结算登记" }
            assertEquals("您已完成收益结算登记", AppLauncher.shownText(state))

            // Ending it.
            AppLauncher.tap(AppLauncher.view(wallet, "stateTextView"))
            AppLauncher.tap(AppLauncher.view(waitFor<UiKitTextHintDialogFragment>(activity), "secondText"))
            // The server-side end is confirmed first, then the wallet text, then the toast, each
            // polled on its own.
            waitUntil("registration ended") { server.incomeRegistrations.doneOf(me) == null }
            waitUntil("shown unregistered") { state.text.toString() == "您还未完成收益结算登记" }
            waitUntil("told it's ended") { latestToast() == "解除登记成功" }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }

    /**
     * Returns null when no toast has been shown. Otherwise it takes the plain toast text, or, when
     * that is null, the message view of the toast's custom binding. runCatching turns a failed
     * cast into null, so the waitUntil callers keep polling.
     */
    private fun latestToast(): String? = ShadowToast.getLatestToast()?.let { toast ->
        ShadowToast.getTextOfLatestToast()
            ?: runCatching { (AppLauncher.bindingOf(toast) as CoreCommonToastBinding).messageView.text.toString() }.getOrNull()
    }
}
