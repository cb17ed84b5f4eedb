package com.cydanix.app

import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import session.UserSession

/**
 * The room game's refusal (see [RoomGameJobTest]): a room plays a game that the config's game list
 * (live_game_config) doesn't name; on entering it the member is told "不支持的游戏类型" and nothing
 * loads: the game frame stays empty and no overlay shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomGameUnsupportedTest {

    companion object {
        /**
         * Runs once, before any test of the class, so its setup holds before AppLauncher.launch is
         * called.
         */
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    /**
     * Prefers the text of the app's own toast layout; a failing binding lookup or a binding of
     * another type falls back to Robolectric's plain toast text. Returns null while no toast has
     * been shown.
     */
    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.let { toast ->
            (runCatching { AppLauncher.bindingOf(toast) }.getOrNull() as? CoreCommonToastBinding)?.messageView?.text?.toString()
                ?: ShadowToast.getTextOfLatestToast()
        }

    @Test
    fun aGameTheConfigDoesNotListLoadsNothing() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138362"
            server.accounts.register(phone, nickname = "me", sex = 1, avatar = "avatar/me.png")
            val amy = server.accounts.register("13800138363", nickname = "amy", sex = 2)
            // The only game listed is 1010, so the 2020 started below matches no entry.
            server.config.add("live_game_config", JsonParser.parseString(
                """{"game_list":[{"game_id":"1010","tt_game_id":"100001000003","game_name":"台球"}]}"""))
            val room = server.rooms.open(amy, "新游戏", 20)
            server.roomGames.start(room, 2020)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            waitUntil("the member told") { toastText() == "不支持的游戏类型" }
            // Exactly one config-by-name request, for live_game_config; a repeated or extra
            // request makes the lists differ.
            assertEquals(listOf("live_game_config"), server.requestsTo("/members/v1/config/name").map { it.param("name") })
            // Gives any late load a second to add a view, so the checks below see a settled
            // screen.
            AppLauncher.idle(1_000)
            assertEquals(0, screen.mBinding!!.gameFrame.childCount)
            // No child fragment sits in the game frame's container id.
            assertEquals(emptyList<Any>(), screen.childFragmentManager.fragments.filter { it.id == screen.mBinding!!.gameFrame.id })
            assertNull(screen.mGameOverlayView)
        } finally {
            // Printed even on failure, so a failed run shows what the app asked and what went
            // unanswered.
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
