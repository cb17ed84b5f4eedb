package com.cydanix.app

import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveStartCpPkMatchDialog
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * CP PK: in a party room a member asks for a bounty CP PK (/start/cp_pk/match, type 1);
 * the match dialog says what a bounty match is, and on confirming the server keeps the room in
 * the match queue for a bounty match by him (/v1/room/cp_pk/match_request) and the dialog closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class CpPkMatchJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun bountyMatchIsRequestedForTheRoom() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138295"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138296", nickname = "amy", sex = 2)
            val room = server.rooms.open(amy, "周末派对", 25)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            waitFor<PublicLiveFragment>(activity)

            Router.build("/start/cp_pk/match").addParameter("type", 1).execute()
            val dialog = waitFor<PublicLiveStartCpPkMatchDialog>(activity)
            AppLauncher.idle()
            assertEquals(
                "参加赏金赛有机会赢得对方全部赏金，是否现在匹配队友开始比赛？",
                AppLauncher.shownText(AppLauncher.view(dialog, "textView"))
            )
            AppLauncher.tap(AppLauncher.view(dialog, "imageThree"))

            waitUntil("match dialog closed") { find<PublicLiveStartCpPkMatchDialog>(activity) == null }
            val request = server.pks.matchRequests.single()
            assertEquals(listOf(room.id, 1, me.id), listOf(request.room.id, request.type, request.by.id))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
