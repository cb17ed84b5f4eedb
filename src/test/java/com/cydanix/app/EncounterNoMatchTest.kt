/*
 * Runs three refusals of the encounter match in one test, on one server and one login: no waiting
 * partner, the member leaving before a held answer arrives, and zero meets left. Each later case
 * opens a fresh TogetherPlayFragment through NavManager and reaches its views by reflection
 * through the shared field helper. Outcomes are checked through toasts, the fragments that remain,
 * and counts of requests to /v1/match/active/meet taken before and after a tap. A latch holds the
 * server's answer in the middle case.
 */
package com.cydanix.app

import android.view.View
import android.widget.TextView
import app.live.cpgift.NavManager
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.app.EncounterMatchJobTest.Companion.field
import com.cydanix.app.EncounterMatchJobTest.Companion.openPlayPage
import com.cydanix.feature.echo.echo_api.encounter.EncounterMatchingFragment
import com.cydanix.feature.echo.echo_api.ui.TogetherPlayFragment
import com.cydanix.msg.msg_api.conversation.ConversationFragment
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import com.daltavia.core.uikit.component.UiKitCommonDialogFragment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The encounter match's refusals (see [EncounterMatchJobTest]): with nobody waiting the
 * server gives no chat, so the matching page says no partner was found and closes, and nothing is
 * kept (no meet, none used); with no meets left today the 一起玩 page shows 0 and its entry says so
 * without opening the matching page or asking the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class EncounterNoMatchTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    /**
     * Returns the latest toast's text, first from its CoreCommonToastBinding messageView. It falls
     * back to ShadowToast's own text when the binding can't be read or is another type, and it
     * returns null when no toast was shown.
     */
    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.let { toast ->
            (runCatching { AppLauncher.bindingOf(toast) }.getOrNull() as? CoreCommonToastBinding)?.messageView?.text?.toString()
                ?: ShadowToast.getTextOfLatestToast()
        }

    @Test
    fun noPartnerOrNoMeetsLeftOpensNoChat() {
        val (server, controller) = AppLauncher.launch()
        // Holds the delayed meet answer. It is counted down in the test and again in finally, so a
        // failure before the release doesn't leave the server's handler waiting for 20 seconds.
        val answer = CountDownLatch(1)
        try {
            val me = server.accounts.register("13600136182", nickname = "me", sex = 1)
            server.encounters.left[me.id] = 1
            val activity = controller.get()
            val (entry, count) = openPlayPage(server, activity, me.phone)
            waitUntil("meets left shown") { count.text.toString() == "今日剩余1次" }

            // Nobody waits: the app says no partner was found and leaves the matching page.
            AppLauncher.tap(entry)
            waitFor<EncounterMatchingFragment>(activity)
            waitUntil("no partner told") { toastText() == "匹配不到玩伴，请重试" }
            waitUntil("matching page left") { find<EncounterMatchingFragment>(activity) == null }
            assertTrue(server.encounters.meets.isEmpty())
            // The count is still 1, because the failed match used no meet.
            assertEquals(1, server.encounters.left[me.id])
            assertNull(find<ConversationFragment>(activity))

            // He leaves (是) before the server answers: the late answer closes no page under it.
            server.route("/v1/match/active/meet") { answer.await(20, TimeUnit.SECONDS); server.ok(mapOf("chat_id" to null)) }
            // The meet route set above answers with no chat only once the latch opens or 20
            // seconds pass. A new TogetherPlayFragment is opened so the member can ask again.
            val play = TogetherPlayFragment()
            NavManager.navigate(play)
            waitUntil("page shown again") { play.isResumed }
            val playLayout = field(play.mBinding!!, "layoutPlay")!!
            waitUntil("meets left shown again") { (field(playLayout, "stateTextView") as TextView).text.toString() == "今日剩余1次" }
            // Takes the request count before the tap, so the wait below sees this tap's request
            // and not the earlier one.
            val asking = server.requestsTo("/v1/match/active/meet").size
            AppLauncher.tap(field(playLayout, "actionIcon") as View)
            val matching = waitFor<EncounterMatchingFragment>(activity)
            waitUntil("meet asked") { server.requestsTo("/v1/match/active/meet").size > asking }
            AppLauncher.tap(AppLauncher.view<View>(matching, "badgeImage"))
            AppLauncher.tap(AppLauncher.view<View>(waitFor<UiKitCommonDialogFragment>(activity), "seventhText"))
            waitUntil("matching page left") { find<EncounterMatchingFragment>(activity) == null }
            // Takes the toast count before the answer is released, so the wait below sees the
            // toast for the late answer.
            val toasts = ShadowToast.shownToastCount()
            answer.countDown()
            waitUntil("late answer told") { ShadowToast.shownToastCount() > toasts }
            // A second of idling gives the late answer time to close a page before play.isAdded is
            // checked.
            AppLauncher.idle(1_000)
            assertTrue("一起玩 page still open", play.isAdded)

            // No meets left today: the entry shows 0 and tapping it asks the server for nothing.
            server.encounters.left[me.id] = 0
            val again = TogetherPlayFragment()
            NavManager.navigate(again)
            waitUntil("page shown again") { again.isResumed }
            val layout = field(again.mBinding!!, "layoutPlay")!!
            waitUntil("no meets shown") { (field(layout, "stateTextView") as TextView).text.toString() == "今日剩余0次" }
            assertEquals("今日剩余0次", AppLauncher.shownText(field(layout, "stateTextView") as TextView))
            val asked = server.requestsTo("/v1/match/active/meet").size
            AppLauncher.tap(field(layout, "actionIcon") as View)
            waitUntil("no meets told") { toastText() == "今日次数使用完毕，请明日再来" }
            // Idling for three seconds leaves time for a delayed opening or request before both
            // are checked absent.
            AppLauncher.idle(3_000)
            assertNull(find<EncounterMatchingFragment>(activity))
            assertEquals(asked, server.requestsTo("/v1/match/active/meet").size)
        } finally {
            answer.countDown()
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
