package com.cydanix.app

import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.msg.msg_api.dialog.CpRecoverDialog
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import org.robolectric.shadows.ShadowToast
import session.UserSession
import standin.server.Accounts
import standin.server.CpWinbacks

/**
 * A member whose CP broke up a while ago is asked to win her back (/msg/cp_recover_dialog,
 * target_id): a breakup past its time is refused with a note; a live one's dialog shows both
 * members, the price in gold and the time left. Confirming without the gold is refused and keeps
 * nothing; with it the server keeps the application and takes the price. The dialog closes either
 * way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class CpWinbackJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun winBackTheFormerCp() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138410"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val ann = server.accounts.register("13800138411", nickname = "ann", sex = 2)
            server.pays.gold[me.id] = 1000
            val expireAt = System.currentTimeMillis() / 1000 + 24 * 3600
            server.cpWinbacks.breakups.add(CpWinbacks.Breakup(me, ann, expireAt, 5200, listOf("恢复CP小屋", "保留亲密值")))
            val bob = server.accounts.register("13800138412", nickname = "bob", sex = 2)
            server.cpWinbacks.breakups.add(CpWinbacks.Breakup(me, bob, expireAt - 3 * 24 * 3600, 5200, emptyList()))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            fun open(target: Accounts.Member) = Router.build("/msg/cp_recover_dialog").addParameter("target_id", target.id).execute()
            fun openAndConfirm(check: (CpRecoverDialog) -> Unit = {}) {
                open(ann)
                val dialog = waitFor<CpRecoverDialog>(activity)
                check(dialog)
                Thread.sleep(1100)
                AppLauncher.tap(AppLauncher.view(dialog, "bottomFrame"))
                waitUntil("dialog closed") { find<CpRecoverDialog>(activity) == null }
            }

            // A breakup past its time can't be won back any more: the app says so and shows no dialog.
            open(bob)
            waitUntil("expiry told") {
                ShadowToast.getLatestToast()?.let { (AppLauncher.bindingOf(it) as CoreCommonToastBinding).messageView.text.toString() } == "已经失效了~"
            }
            assertNull(find<CpRecoverDialog>(activity))

            // The dialog shows both members, the price and the time left. Short of the price, the
            // server refuses (50101); the app sends him to buy gold and closes the dialog.
            openAndConfirm { dialog ->
                fun text(name: String) = AppLauncher.shownText(AppLauncher.view(dialog, name))
                assertEquals(listOf("me", "ann", "5200金币"), listOf(text("cancelText"), text("hintText"), text("messageText")))
                assertTrue(text("confirmText"), text("confirmText").startsWith("剩余挽回时间：23:59:"))
                assertEquals(2, AppLauncher.view<RecyclerView>(dialog, "recyclerView").adapter?.itemCount)
            }
            assertEquals(1, server.requestsTo("/member-asset/v1/cp_winback/apply").size)
            assertTrue(server.cpWinbacks.applications.isEmpty())

            // With the gold bought, the application is kept and paid.
            server.pays.gold[me.id] = 6000
            openAndConfirm()
            waitUntil("application kept") { server.cpWinbacks.applications.isNotEmpty() }
            assertEquals(listOf(me, ann), server.cpWinbacks.applications.single().let { listOf(it.from, it.to) })
            assertEquals(800L, server.pays.gold[me.id])
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
