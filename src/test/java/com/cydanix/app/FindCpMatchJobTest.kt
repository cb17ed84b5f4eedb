package com.cydanix.app

import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.match.FindCpMatchingFragment
import com.daltavia.core.uikit.component.UiKitCommonDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * Find-CP matching. The 一起玩 page's find-CP banner asks /find/cp/match (event_source
 * game_find_cp); its consumer opens FindCpMatchingFragment, which puts the member in the
 * server's CP queue (/v1/match/room/tryst2_cp, request_type 0) and keeps asking. Quitting (the page's
 * close, confirmed in its dialog) takes him out of the queue (request_type 1), closes the page and
 * stops the asking. A match itself comes only over the WSS channel, which the stand-in has not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class FindCpMatchJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun memberJoinsTheCpQueueAndLeavesIt() {
        val (server, controller) = AppLauncher.launch()
        try {
            val me = server.accounts.register("13600136280", nickname = "me", sex = 1)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, me.phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The route as TogetherPlayFragment.findCp builds it.
            Router.build("/find/cp/match").addParameter("event_source", "game_find_cp").addParameter("game_ty", -100)
                .addParameter("click_timestamp", 1L).execute()
            val page = waitFor<FindCpMatchingFragment>(activity)
            waitUntil("in the CP queue") { server.findCps.queue[me.id] == "game_find_cp" }

            AppLauncher.tap(AppLauncher.view(page, "firstImage"))
            val confirm = waitFor<UiKitCommonDialogFragment>(activity)
            AppLauncher.tap(AppLauncher.view(confirm, "seventhText"))
            waitUntil("out of the CP queue") { server.findCps.queue.isEmpty() }
            waitUntil("matching page closed") { find<FindCpMatchingFragment>(activity) == null }
            val asks = server.findCps.asks[me.id]
            AppLauncher.idle(61_000)
            assertEquals("no asking after quitting", asks, server.findCps.asks[me.id])
            assertTrue(server.findCps.queue.isEmpty())
            assertNull(find<UiKitCommonDialogFragment>(activity))
        } finally {
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
