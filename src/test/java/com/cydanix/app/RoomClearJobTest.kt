package com.cydanix.app

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.adapter.RoomMemberListAdapter
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveFriendListDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveTopMenuDialog
import com.cydanix.dranolor.dranolor_api.ui.CpRoomBgAdapter
import com.cydanix.dranolor.dranolor_api.ui.CpRoomBgManageFragment
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMemberListView
import com.cydanix.dranolor.dranolor_api.view.PublicLiveTopView
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.Relations

/**
 * The owner of a mode-50 room, from the top menu (the top bar's "..."), resets the seats' incomes
 * (/v1/room_intimate/income_reset) and clears the room (/v1/room_intimate/clear_room): all but
 * him and his CP leave it and their seats; 房间背景 lists the decoration levels the house may choose and takes
 * another (/v1/room_intimate/set_cp_house_decorate_level), which the room then gives and the list shows in use.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomClearJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun ownerResetsIncomesClearsAndDecoratesHisRoom() {
        // The server is stopped in finally, so a failed assertion or wait still shuts it down.
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138275"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val bob = server.accounts.register("13800138276", nickname = "bob", sex = 1)
            val amy = server.accounts.register("13800138277", nickname = "amy", sex = 2)
            val room = server.rooms.open(me, "双人屋", 50)
            server.rooms.join(room, bob)
            server.rooms.join(room, amy)
            // Bob is the only member seated, so once the room is cleared the seat map must be
            // empty.
            server.roomSessions.seatsOf(room)[2] = bob
            // This bond makes amy the owner's CP, which is why the clearing step expects her to
            // stay.
            server.relations.bonds.add(Relations.Bond(me, amy, 1, Relations.Keepsake(1, "戒指", 0)))
            // Two decoration entries, levels 1 and 2, match the two rows the background list must
            // show.
            server.config.add("tt_res_config", JsonParser.parseString(
                """{"cp_sweet_decorate_resource_list":[{"decorate_level":1,"background_url":""},{"decorate_level":2,"background_url":""}]}"""))
            server.roomInvitations.allowedDecorateLevels.addAll(listOf(1, 2))
            // With level 1 current, row 0 must read 使用中 and row 1 选择 before the change.
            server.roomInvitations.decorateLevels[room.id] = 1
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)

            // Sleeps 1.1 s of wall-clock time, so each menu tap comes more than a second after the
            // previous tap. It then waits for the menu dialog and returns it for the caller to
            // pick an item.
            fun openMenu(): PublicLiveTopMenuDialog {
                Thread.sleep(1100)
                AppLauncher.tap(AppLauncher.view<View>(AppLauncher.view<PublicLiveTopView>(screen, "cydanixTopViewLayout"), "imageView8"))
                return waitFor<PublicLiveTopMenuDialog>(activity)
            }

            // The member count opens the member list: the room's members off the seats, him and amy (bob sits).
            val memberCount = AppLauncher.view<View>(AppLauncher.view<PublicLiveTopView>(screen, "cydanixTopViewLayout"), "layoutMemberCount")
            // The tap is held back until a click listener is set, since a tap on the bare view
            // would do nothing.
            waitUntil("member count") { memberCount.isShown && memberCount.hasOnClickListeners() }
            Thread.sleep(1100)
            AppLauncher.tap(memberCount)
            val memberList = AppLauncher.view<PublicLiveMemberListView>(screen, "rvMembers")
            val members = AppLauncher.view<RecyclerView>(memberList, "memberRecyclerView")
            // Nicknames of the normal member rows, in layout order.
            fun listed() = (0 until members.childCount).map { members.getChildViewHolder(members.getChildAt(it)) }
                .filterIsInstance<RoomMemberListAdapter.MemberItemNormalHolder>().map { AppLauncher.shownText(it.nicknameView) }
            // Exactly two normal rows are expected: me and amy. Bob sits on a seat, so he is not
            // listed.
            waitUntil("me and amy listed") { memberList.isShown && (0 until members.childCount).count { members.getChildViewHolder(members.getChildAt(it)) is RoomMemberListAdapter.MemberItemNormalHolder } == 2 }
            assertEquals(listOf("me", "amy"), listed())
            assertTrue(room.members.map { it.nickname }.containsAll(listed()))
            // Its left side closes it and opens the invite list, which the back key closes.
            AppLauncher.tap(AppLauncher.view<View>(memberList, "leftPanel"))
            var invites: PublicLiveFriendListDialog? = null
            waitUntil("invite list") {
                // The invite list is looked up by tag in the room screen's child fragments; a
                // non-null view means it has been created.
                invites = screen.childFragmentManager.findFragmentByTag("PublicLiveFriendListDialog") as? PublicLiveFriendListDialog
                invites?.view != null
            }
            val window = invites!!.dialog!!.window!!.decorView
            // Back is sent as a down event and then an up event to the dialog's window, as a key
            // press delivers it.
            window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            // Closed means the fragment is gone from the child fragment manager, not just hidden.
            waitUntil("invite list closed") { screen.childFragmentManager.findFragmentByTag("PublicLiveFriendListDialog") == null }
            AppLauncher.idle(400)

            // 重置收益: the server counts the reset.
            AppLauncher.tap(AppLauncher.view<View>(openMenu(), "linearFourteenth"))
            // The counter must be exactly 1: one reset per tap, none repeated.
            waitUntil("incomes reset") { server.roomInvitations.incomeResets[room.id] == 1 }
            waitUntil("menu closed") { AppLauncher.find<PublicLiveTopMenuDialog>(activity) == null }

            // 清理房间: asked first, then bob leaves the room and his seat; amy, the owner's CP, stays.
            AppLauncher.tap(AppLauncher.view<View>(openMenu(), "linearSixteenth"))
            val confirm = waitFor<UiKitTextHintDialogFragment>(activity)
            assertEquals("确定", AppLauncher.shownText(AppLauncher.view(confirm, "secondText")))
            AppLauncher.tap(AppLauncher.view(confirm, "secondText"))
            // After the confirm tap, only the owner and his CP remain, in that order.
            waitUntil("room cleared") { room.members.map { it.nickname } == listOf("me", "amy") }
            // Bob's seat is freed as well as his membership.
            waitUntil("bob off his seat") { server.roomSessions.seatsOf(room).isEmpty() }
            waitUntil("confirm closed") { AppLauncher.find<UiKitTextHintDialogFragment>(activity) == null }

            // 房间背景: the decorations the house may choose, level 1 in use; choosing level 2 is kept and shown in use.
            AppLauncher.tap(AppLauncher.view<View>(openMenu(), "linearFourth"))
            val decorations = waitFor<CpRoomBgManageFragment>(activity)
            val list = AppLauncher.view<RecyclerView>(decorations, "recyclerView")
            // Returns null until row index is laid out, so the callers below wait before using !!.
            fun button(index: Int): TextView? = list.findViewHolderForAdapterPosition(index)?.let { (it as CpRoomBgAdapter.BgViewHolder).binding.button }
            waitUntil("two decorations") { list.adapter?.itemCount == 2 && button(1) != null }
            assertEquals("使用中", AppLauncher.shownText(button(0)!!))
            assertEquals("选择", AppLauncher.shownText(button(1)!!))
            AppLauncher.tap(button(1)!!)
            // The server keeps the chosen level for this room id.
            waitUntil("level 2 kept") { server.roomInvitations.decorateLevels[room.id] == 2 }
            // The list then marks row 1 as in use, and row 0 goes back to 选择, so only one row is
            // in use at a time.
            waitUntil("level 2 in use") { button(1)?.text.toString() == "使用中" }
            assertEquals("选择", AppLauncher.shownText(button(0)!!))
        } finally {
            // Prints the server's requests and unanswered paths even on failure, then stops the
            // server.
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
