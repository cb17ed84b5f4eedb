/*
 * Seeds two members, 500 gold for the caller, two keepsakes, no free relation positions and a
 * 50-gold price per position, then routes to the keepsake bind page for the second member. Once
 * the keepsakes are shown, the activity is paused and resumed twice before the send tap. The test
 * taps the dialog's thirdText view and waits for the server to record one position. It then
 * requires that no dialog remains and that only one 50-gold charge was taken.
 */
package com.cydanix.app

import android.view.View
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.keepsake.KeepsakeFragment
import com.cydanix.keepsake.databinding.FragmentKeepsakeBinding
import com.daltavia.core.uikit.component.UiKitCommonDialogFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import standin.server.Relations

/**
 * The keepsake page, left for another app and brought back twice, still answers the server
 * once: his full relation positions (17003) offer one unlock, and once it is paid no offer is left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class KeepsakePageResumeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun pageBroughtBackOffersOneUnlock() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138092"
            val me = server.accounts.register(phone, nickname = "me", sex = 2)
            val ann = server.accounts.register("13800138093", nickname = "ann", sex = 2)
            server.pays.gold[me.id] = 500
            server.relations.keepsakes.addAll(listOf(Relations.Keepsake(301, "同心锁", 200), Relations.Keepsake(302, "星河", 520)))
            // With zero base positions the first send meets his full positions, and the price of
            // 50 fixes the expected charge.
            server.relations.basePositions = 0
            server.relations.positionPrice = 50
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/keepsake/relation/bind").addParameter("member_id", ann.id).addParameter("bind_type", KeepsakeFragment.BIND_TYPE_NORMAL).execute()
            val binding = waitFor<KeepsakeFragment>(activity).binding as FragmentKeepsakeBinding
            val send = binding.bindBinding.tvTitle
            waitUntil("keepsakes shown") { binding.bindBinding.rvLeftList.childCount == 2 && send.text.toString() == "发送邀请" }
            // Each pause/resume cycle runs the page's lifecycle again before the send, so a second
            // answer to the one request would show up below.
            repeat(2) { controller.pause().resume() }
            AppLauncher.idle()
            Thread.sleep(1100)
            AppLauncher.tap(send)
            var dialog: UiKitCommonDialogFragment? = null
            waitUntil("unlock offered") { dialog = find<UiKitCommonDialogFragment>(activity); dialog?.view != null }
            AppLauncher.tap(AppLauncher.view<View>(dialog!!, "thirdText"))
            waitUntil("position unlocked") { server.relations.positionsOf(me) == 1 }
            // This waits for no dialog at all, not only for the first one to close, so a second
            // unlock offer would keep the wait from passing.
            waitUntil("no unlock offer left") { find<UiKitCommonDialogFragment>(activity) == null }
            // 500 seeded minus one 50-gold position gives 450; a second paid unlock would leave
            // 400.
            assertEquals(450L, server.pays.gold[me.id])
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
