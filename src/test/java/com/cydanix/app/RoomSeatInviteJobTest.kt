/*
 * Drives the owner's own room through RoomSeatCloseJobTest's enterOwnRoom and openSeatMenu
 * helpers, which hand over the test server, the room, the activity and the room screen. The test
 * goes from the empty seat's menu to the member list and finds amy's row there. It then checks the
 * server's invitation records.
 */
package com.cydanix.app

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.app.RoomSeatCloseJobTest.Companion.enterOwnRoom
import com.cydanix.app.RoomSeatCloseJobTest.Companion.openSeatMenu
import com.cydanix.dranolor.dranolor_api.adapter.RoomMemberListAdapter
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMemberListView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The owner of a six-seat room (mode 20) taps empty seat 4; the seat menu's 邀请上麦 opens the room's member list,
 * whose 邀请上麦 on amy's row invites her to seat 4 (/v1/room_intimate/mic_invite). (Its 设置闭麦位: RoomSeatCloseJobTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomSeatInviteJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun ownerInvitesAMemberToAnEmptySeatFromTheSeatMenu() = enterOwnRoom("13800138791") { server, room, activity, screen ->
        val menu = openSeatMenu(activity, screen, 4)
        // In this menu, the entry that opens the member list is the view looked up as buttonMute.
        AppLauncher.tap(AppLauncher.view<TextView>(menu, "buttonMute"))
        val members = AppLauncher.view<RecyclerView>(AppLauncher.view<PublicLiveMemberListView>(screen, "rvMembers"), "memberRecyclerView")
        var amyRow: RoomMemberListAdapter.MemberItemNormalHolder? = null
        // Rows bind after the list opens, so the lookup repeats until amy's row is there.
        waitUntil("amy in the member list") {
            // Only attached children are searched, holders of other types are dropped, and the
            // nickname must equal "amy" exactly.
            amyRow = (0 until members.childCount).map { members.getChildViewHolder(members.getChildAt(it)) }
                .filterIsInstance<RoomMemberListAdapter.MemberItemNormalHolder>()
                .firstOrNull { it.nicknameView.text.toString() == "amy" }
            amyRow != null
        }
        AppLauncher.idle(400)
        // amyRow is a var captured by the lambda, so Kotlin cannot smart-cast it and needs the !!
        // here.
        assertEquals("邀请上麦", AppLauncher.shownText(amyRow!!.actionText))
        AppLauncher.tap(amyRow!!.actionText)
        waitUntil("amy invited to seat 4") {
            // All four conditions must match one record: the owner as sender, amy as recipient,
            // this room and seat 4. A record for any other seat does not end the wait.
            server.roomInvitations.invitations.any { it.from.id == room.owner.id && it.to.nickname == "amy" && it.room.id == room.id && it.seat == 4 }
        }
    }
}
