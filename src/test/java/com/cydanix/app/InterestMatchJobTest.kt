/*
 * Checks that interest matching pairs the member with someone waiting under his tag and opens
 * their chat. A second, late poll answer must open nothing once the page is left. The first half
 * seeds bob under tag 8 and amy under tag 7 and starts a match on tag 7, then checks the server's
 * single match and the opened chat. The second half swaps in a route whose non-check polls block
 * on a latch and leaves the matching page mid-poll. It then releases the answer and asserts that
 * its chat id was not opened.
 */
package com.cydanix.app

import android.view.View
import android.widget.TextView
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.bean.EchoTag
import com.cydanix.feature.echo.echo_api.bean.TopicItem
import com.cydanix.feature.echo.echo_api.ui.InterestMatchFragment
import com.cydanix.msg.msg_api.conversation.ConversationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import session.UserSession
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Interest matching. The topic dialog's confirm (InterestMatchFragment.startMatch) asks the
 * server whether a match may start (v1/match/tag, check=1) and opens /echo/interest_match with the
 * chosen tag and topic; the matching page polls v1/match/tag every 3 s. The server pairs the member
 * with a member waiting under the same tag; the page says 匹配成功, leaves, and opens
 * /msg/conversation_detail with the pair's chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class InterestMatchJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun memberIsPairedUnderHisTagAndTheirChatOpens() {
        val (server, controller) = AppLauncher.launch()
        // Holds the late poll's answer back; it is also released in finally, so a blocked server
        // thread cannot outlast the test.
        val answer = CountDownLatch(1)
        try {
            val me = server.accounts.register("13600136190", nickname = "me", sex = 1)
            val amy = server.accounts.register("13600136191", nickname = "amy", sex = 2)
            val bob = server.accounts.register("13600136192", nickname = "bob", sex = 1)
            // Only amy shares tag 7 with the match started below, so bob under tag 8 must stay
            // waiting.
            server.interestMatches.waiting["8"] = bob
            server.interestMatches.waiting["7"] = amy
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, me.phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            val tag = EchoTag().apply { id = 7; name = "旅行" }
            val topic = TopicItem().apply { id = 3; content = "周末去哪玩" }
            InterestMatchFragment.startMatch(activity, tag, topic)
            val page = waitFor<InterestMatchFragment>(activity)
            val status = page.requireView().findViewById<TextView>(R.id.tv_match_text)
            // The chat page appearing is the point where matching has finished, so the server's
            // state is read after it.
            val chat = waitFor<ConversationFragment>(activity)

            val match = server.interestMatches.matches.single()
            assertEquals(listOf(me.id, amy.id, "7", "周末去哪玩"), listOf(match.member.id, match.partner.id, match.tagId, match.topic))
            assertEquals(bob, server.interestMatches.waiting["8"])
            assertTrue("amy no longer waiting", server.interestMatches.waiting["7"] == null)
            // The last request to the match path must carry the tag's name as tag_name.
            assertEquals("旅行", server.requestsTo("/v1/match/tag").last().param("tag_name"))
            assertEquals("匹配成功", status.text.toString())
            assertEquals(match.chatId, chat.arguments?.getString("conversation_id"))
            assertNull("matching page left", find<InterestMatchFragment>(activity))

            // A second match: he leaves the matching page while a poll is still unanswered; its late
            // match then opens nothing.
            server.route("/v1/match/tag") { request ->
                if (request.param("check") == "1") return@route server.ok(mapOf("conversationids" to emptyList<String>()))
                // Polls other than the check block here for up to 20 s, keeping one answer
                // outstanding while the page is left.
                answer.await(20, TimeUnit.SECONDS)
                server.ok(mapOf("conversationids" to listOf("late_chat")))
            }
            // The earlier request count is kept so that only this second match's requests are
            // searched below.
            val polled = server.requestsTo("/v1/match/tag").size
            InterestMatchFragment.startMatch(activity, tag, topic)
            val again = waitFor<InterestMatchFragment>(activity)
            // A poll with check=0 means the page is now asking for a partner, and that poll is the
            // one held back.
            waitUntil("partner asked") { server.requestsTo("/v1/match/tag").drop(polled).any { it.param("check") == "0" } }
            AppLauncher.tap(again.requireView().findViewById<View>(R.id.iv_back))
            // Leaving asks for confirmation; bt_negative on that dialog is tapped to leave the
            // page.
            AppLauncher.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_negative))
            waitUntil("second matching page left") { find<InterestMatchFragment>(activity) == null }
            // Lets the held poll answer with late_chat after the page is gone.
            answer.countDown()
            // Waits a fixed two seconds of wall time so the late answer has had time to arrive and
            // be handled.
            val until = System.currentTimeMillis() + 2_000
            waitUntil("late answer handled") { System.currentTimeMillis() > until }
            assertNotEquals("late_chat", find<ConversationFragment>(activity)?.arguments?.getString("conversation_id"))
        } finally {
            answer.countDown()
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
