/*
 * Checks the family summon push. A family and its room are seeded, and the member logs in while
 * outside that room. The test waits for his socket and pushes a FAMILY_SUMMON_MEMBERS message
 * through the server. It then checks the dialog's texts, taps its button and checks three places:
 * the app's live-room state, the room screen's id, and the server's room membership.
 */
package com.cydanix.app

import app.live.room.DranoLorState
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.family.dialog.FamilyReceiveCallbackDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * A family's summon (FAMILY_SUMMON_MEMBERS, read by KeepsakeManager) reaches a logged-in member
 * who is not in the family's room: the summon dialog shows the summoning member and her words,
 * and its positive button takes him into the summoning room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class FamilySummonJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun summonDialogEntersTheRoom() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138720"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138721", nickname = "amy", sex = 2)
            val family = server.families.create(amy, "星光一队", "星", null, -1, null, null)
            family.members.add(me)
            val room = server.rooms.openFamilyRoom(family)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // Amy's summon, pushed through his socket as the server pushes it.
            waitUntil("socket open") { server.sockets.isOpen(me) }
            // The payload carries the room's id and room_type, the summoning member's id and
            // nickname, and the words to show.
            server.sockets.pushTo(me, "FAMILY_SUMMON_MEMBERS", mapOf(
                "room" to mapOf("id" to room.id, "room_type" to room.roomType),
                "member" to mapOf("id" to amy.id, "nickname" to "amy"),
                "content" to "快来家族房间热闹一下",
            ))

            val dialog = waitFor<FamilyReceiveCallbackDialog>(activity)
            // In this dialog, messageText shows the summoner's nickname, timeText shows the words,
            // and statusText is the button.
            assertEquals("amy", AppLauncher.shownText(AppLauncher.view(dialog, "messageText")))
            assertEquals("快来家族房间热闹一下", AppLauncher.shownText(AppLauncher.view(dialog, "timeText")))
            assertEquals("进入房间", AppLauncher.shownText(AppLauncher.view(dialog, "statusText")))
            AppLauncher.tap(AppLauncher.view(dialog, "statusText"))

            val screen = waitFor<PublicLiveFragment>(activity)
            // getLiveRoom() holds the id as a string, so room.id is interpolated before comparing.
            waitUntil("in the family room") { DranoLorState.getLiveRoom()?.id == "${room.id}" }
            assertEquals(room.id, screen.getRoomId())
            // Server side, the member must now be in the room's member list.
            assertTrue(me in room.members)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
