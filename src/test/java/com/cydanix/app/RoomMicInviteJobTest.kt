/*
 * Holds inAmysRoom, a setup shared with the jump test, and one invite test built on it. The helper
 * registers him and amy, opens her mode-25 room, optionally seats him and grants RECORD_AUDIO. It
 * then logs him in, enters the room, and hands the server, both members, the room and the room
 * screen to the job. The invite test calls mic_invite as amy for seat 5 and checks the dialog's
 * text. It then accepts the invitation and waits first for the server's seat map, then for seat
 * 5's nickname view.
 */
package com.cydanix.app

import android.Manifest
import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.app.RoomMessageJobTest.Companion.callAs
import com.cydanix.app.RoomSeatContainerJobTest.Companion.field
import com.cydanix.app.RoomSeatContainerJobTest.Companion.seat
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.dialog.DranoLorInviteMicDialog
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.Accounts
import standin.server.Rooms
import standin.server.StandInServer
import java.net.URLEncoder

/**
 * A member in amy's voice room (mode 25) invited onto seat 5 by amy, the owner, from her own client (mic_invite): the
 * invitation reaches him (MIC_INVITE) as "amy 邀请你上麦一起聊", and his 上麦 accepts it (mic_invite_handle): he is on
 * seat 5. (A seated member's jump to another seat: RoomMicJumpJobTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomMicInviteJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()

        /** He ([phone], on [seat] if given) enters amy's room with the mic allowed; [job] runs on the room screen. */
        fun inAmysRoom(phone: String, seat: Int?, job: (StandInServer, Accounts.Member, Accounts.Member, Rooms.Room, PublicLiveFragment) -> Unit) {
            val (server, controller) = AppLauncher.launch()
            try {
                val me = server.accounts.register(phone, nickname = "me", sex = 1)
                // Amy's phone is his with the last digit set to 9, so "13800139860" gives
                // "13800139869". The two numbers differ unless his already ends in 9.
                val amy = server.accounts.register(phone.dropLast(1) + "9", nickname = "amy", sex = 2).apply { accessToken = "amy-token" }
                val room = server.rooms.open(amy, "夜聊", 25)
                // A null seat leaves him unseated; the invite test passes null so that seat 5
                // starts free.
                seat?.let { server.roomSessions.seatsOf(room)[it] = me }
                // RECORD_AUDIO is granted through Robolectric's shadow application before the
                // activity is taken, so the room is entered with the mic allowed.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
                val activity = controller.get()
                AppLauncher.logInByPhone(activity, server, phone)
                waitUntil("logged-in session") { UserSession.isLogin() }
                EnterVoiceRoomJobTest.enterRoom(room.id)
                val screen = waitFor<PublicLiveFragment>(activity)
                // The job only runs once the server lists him as a room member and his socket is
                // open. Anything the job pushes to the room can then reach his client.
                waitUntil("in the room, socket open") { room.members.any { it.id == me.id } && server.sockets.isOpen(me) }
                job(server, me, amy, room, screen)
            } finally {
                println("stand-in server requests: ${server.requests}")
                println("stand-in server unanswered paths: ${server.unanswered}")
                server.stop()
            }
        }
    }

    @Test
    fun invitedMemberAcceptsAndIsOnTheInvitedSeat() = inAmysRoom("13800139860", null) { server, me, amy, room, screen ->
        callAs(server, amy, "v1/room_intimate/mic_invite?room_id=${room.id}&target_id=${URLEncoder.encode(me.id, "UTF-8")}&mic_num=5", null)
        // The invitation dialog is looked up in the room screen's activity, because it is shown
        // from there.
        val dialog = waitFor<DranoLorInviteMicDialog>(screen.requireActivity())
        assertEquals("amy 邀请你上麦一起聊", AppLauncher.shownText(AppLauncher.view<TextView>(dialog, "content")))
        AppLauncher.tap(AppLauncher.view<TextView>(dialog, "confirmButton"))
        // The seat is checked on the server before the screen, so a failure tells which side
        // lagged.
        waitUntil("he is on seat 5") { server.roomSessions.seatsOf(room)[5]?.id == me.id }
        val name = field<TextView>(seat(screen, 5), "tvNickname")
        // The nickname text is waited on before the shownText assertion, because the seat view
        // fills in after the server answers.
        waitUntil("seat 5 shows him") { name.text.toString() == "me" }
        assertEquals("me", AppLauncher.shownText(name))
    }
}
