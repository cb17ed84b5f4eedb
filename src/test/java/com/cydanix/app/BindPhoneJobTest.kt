/*
 * Moves a logged-in member's account to a new phone across two screens, each asking the test
 * server for a code and reading that code back from server.accounts.captchaOf. The first screen
 * verifies the old phone, which leads the server to set the account's rebindId. The app then opens
 * the change screen, whose bind_id must equal that id, and the second code moves the account.
 * Order matters: a code is read only after the wait shows it was sent, and the change screen
 * exists only after the verification succeeded.
 */
package com.cydanix.app

import android.view.View
import android.widget.EditText
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.member.delete.bindphone.ChangePhoneFragment
import com.cydanix.feature.member.delete.bindphone.ValidOldPhoneFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * A logged-in member changes his phone: the old phone is verified by the code the server
 * sends it (/account/valid/old_phone), then the new phone by its own code with the verification's
 * bind id (/account/phone/change); the server moves the account to the new phone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class BindPhoneJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    /**
     * Local shorthand so that each step reads as type(input, text) without the AppLauncher prefix.
     */
    private fun type(input: EditText, text: String) = AppLauncher.type(input, text)

    @Test
    fun phoneIsChanged() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138020"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.navigateUrl("/account/valid/old_phone")
            val verify = waitFor<ValidOldPhoneFragment>(activity)
            type(AppLauncher.view(verify, "oldPhoneEdit"), phone)
            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view(verify, "subtitleText"))
            waitUntil("code sent to the old phone") { server.accounts.captchaOf(phone) != null }
            // The !! rests on the wait above, which passes only once captchaOf(phone) is non-null.
            type(AppLauncher.view(verify, "newPhoneEdit"), server.accounts.captchaOf(phone)!!)
            AppLauncher.tap(AppLauncher.view(verify, "verifyButton"))
            waitUntil("old phone verified") { me.rebindId != null }

            // The app opens /account/phone/change with the server's bind_id.
            val change = waitFor<ChangePhoneFragment>(activity)
            assertEquals(me.rebindId, change.bind_id)
            val newPhone = "13900139020"
            type(AppLauncher.view(change, "phoneEdit"), newPhone)
            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view(change, "currentPhoneText"))
            waitUntil("code sent to the new phone") { server.accounts.captchaOf(newPhone) != null }
            type(AppLauncher.view(change, "codeEdit"), server.accounts.captchaOf(newPhone)!!)
            AppLauncher.tap(AppLauncher.view(change, "submitButton"))
            waitUntil("account moved") { me.phone == newPhone }
            // Both lookups are needed: the new phone must yield the same account as me, and the
            // old phone must yield none, so the old number no longer leads to the account.
            assertEquals(me, server.accounts.byPhone(newPhone))
            assertEquals(null, server.accounts.byPhone(phone))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
