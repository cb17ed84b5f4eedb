package com.cydanix.app

import androidx.recyclerview.widget.RecyclerView
import app.live.room.DranoLorState
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.adapter.DranoLorManagersAdapter
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveManagerCrlDialog
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * The room's manager dialog (PublicLiveManagerCrlDialog; nothing in the app opens it, so the test shows it over the
 * owner's room as its create() gives it) lists the managers among the room's present members
 * (/v1/room_intimate/member_list): amy and bob, not carl of the audience; bob's 删除 takes his role back
 * (member_role type 2): the server keeps amy alone as manager and bob's row goes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomManagerListJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun ownerSeesManagersAndTakesOneBack() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800139750"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800139751", nickname = "amy", sex = 2)
            val bob = server.accounts.register("13800139752", nickname = "bob", sex = 1)
            val carl = server.accounts.register("13800139753", nickname = "carl", sex = 1)
            val room = server.rooms.open(me, "夜聊", 20)
            listOf(amy, bob, carl).forEach { server.rooms.join(room, it) }
            server.roomRoles.managersOf(room).addAll(listOf(amy.id, bob.id))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            waitUntil("in the room") { DranoLorState.getRoomManager()?.getCurrentRoom()?.id == room.id.toString() }

            PublicLiveManagerCrlDialog.create().show(screen.childFragmentManager, "PublicLiveManagerCrlDialog")
            val dialog = waitFor<PublicLiveManagerCrlDialog>(activity)
            val recycler = AppLauncher.view<RecyclerView>(dialog, "recyclerMembers")
            fun rows() = (0 until recycler.childCount).map { recycler.getChildViewHolder(recycler.getChildAt(it)) as DranoLorManagersAdapter.ItemHolder }
            waitUntil("the managers listed") { rows().map { it.nickname.text.toString() }.sorted() == listOf("amy", "bob") }

            val bobRow = rows().first { it.nickname.text.toString() == "bob" }
            assertEquals("删除", AppLauncher.shownText(bobRow.actionView))
            AppLauncher.tap(bobRow.actionView)
            waitUntil("bob no longer a manager") { server.roomRoles.managersOf(room) == setOf(amy.id) }
            waitUntil("bob's row gone") { rows().map { it.nickname.text.toString() } == listOf("amy") }
            assertEquals("amy", AppLauncher.shownText(rows().single().nickname))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
