package com.cydanix.app

import android.view.View
import android.widget.FrameLayout
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveBottomMoreDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveLeagueMemberManageDialog
import com.cydanix.dranolor.dranolor_api.dialog.league.LeagueAppointmentDialog
import com.cydanix.dranolor.dranolor_api.dialog.league.LeagueManageFamilyMemberDialog
import com.cydanix.dranolor.dranolor_api.dialog.league.LeagueManageSearchMemberDialog
import com.cydanix.dranolor.dranolor_api.dialog.league.LeagueMoveFamilyMemberDialog
import com.cydanix.dranolor.dranolor_api.dialog.league.adapter.LeagueSelectFamilyListAdapter
import com.cydanix.dranolor.dranolor_api.dialog.league.LeagueManagerListDialog
import com.cydanix.dranolor.dranolor_api.dialog.league.adapter.LeagueManagerListAdapter
import android.widget.EditText
import android.widget.TextView
import com.cydanix.dranolor.dranolor_api.dialog.league.adapter.LeagueAppointmentAdapter
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.dranolor.dranolor_api.view.PublicLiveInputView
import com.cydanix.dranolor.dranolor_api.view.PublicLiveLeagueTenMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveShareScreenContainer
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * Screen sharing in a room: the owner of a league room (mode 25), on seat 1, opens the input bar's more
 * menu and taps its share-screen row (shown while the configuration's share_screen_switch is 1); the
 * server keeps him as the room's sharer (projection_live_switch ope 1) and gives the room show type 13,
 * and the room screen swaps its seats for the share-screen container, whose strip shows him and amy on
 * their seats. A tap on the shared screen stops it (ope 2): the room gets its league seats back.
 * Then, as the league's leader, he appoints bob, a member of one of the league's families, its family head
 * (more menu, 成员管理, 任命): the server makes bob the family's owner and the row leaves the list. Under
 * 管理员 he finds bob by his id and makes him a league manager, sees him listed, and takes it back. Under
 * 换家族 he finds amy's family by her id and moves her to the league's other family.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomShareScreenJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    private fun container(screen: PublicLiveFragment): View? =
        screen.requireView().findViewById<FrameLayout>(R.id.fl_mic_container).getChildAt(0)

    @Test
    fun ownerSharesHisScreenToTheRoom() {
        val (server, controller) = AppLauncher.launch()
        try {
            val me = server.accounts.register("13800138290", nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138291", nickname = "amy", sex = 2)
            val room = server.rooms.open(me, "放映厅", 25)
            server.rooms.join(room, amy)
            server.roomSessions.seatsOf(room).apply { put(1, me); put(2, amy) }
            server.config.add("share_screen_switch", JsonPrimitive(1))
            val bob = server.accounts.register("13800138292", nickname = "bob", sex = 1)
            val family = server.families.create(amy, "星河", "星河", null, 0, null, null).apply { join(bob) }
            server.leagues.of(room.id).add(family)
            val cat = server.accounts.register("13800138293", nickname = "cat", sex = 2)
            val other = server.families.create(cat, "月影", "月影", null, 0, null, null)
            server.leagues.of(room.id).add(other)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, me.phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            waitUntil("league seats placed") { container(screen) is PublicLiveLeagueTenMicContainer }
            waitUntil("socket open") { server.sockets.isOpen(me) }

            Thread.sleep(1100)
            AppLauncher.tap(view<View>(view<PublicLiveInputView>(screen, "inputView"), "inputContainer"))
            val more = waitFor<PublicLiveBottomMoreDialog>(activity)
            AppLauncher.tap(view<View>(more, "row10"))
            waitUntil("sharer kept on the server") { server.screenShares.sharers[room.id]?.id == me.id }
            waitUntil("share-screen container placed") { container(screen) is PublicLiveShareScreenContainer }
            val shared = container(screen) as PublicLiveShareScreenContainer
            val strip = shared.getMembersContainer()!!
            waitUntil("seats shown in the strip") { strip.item1?.getBindData()?.id == me.id && strip.item2?.getBindData()?.id == amy.id }
            assertEquals(View.VISIBLE, shared.visibility)

            Thread.sleep(1100)
            AppLauncher.tap(view<View>(shared, "backgroundImage"))
            waitUntil("sharing stopped on the server") { server.screenShares.sharers[room.id] == null }
            waitUntil("league seats back") { container(screen) is PublicLiveLeagueTenMicContainer }

            // The league's member management: 任命 lists bob with his family; confirming makes him its head.
            Thread.sleep(1100)
            AppLauncher.tap(view<View>(view<PublicLiveInputView>(screen, "inputView"), "inputContainer"))
            AppLauncher.tap(view<View>(waitFor<PublicLiveBottomMoreDialog>(activity), "row5"))
            AppLauncher.tap(view<View>(waitFor<PublicLiveLeagueMemberManageDialog>(activity), "textView3"))
            val list = view<RecyclerView>(waitFor<LeagueAppointmentDialog>(activity), "memberList")
            waitUntil("bob listed") { list.adapter?.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
            val row = list.findViewHolderForAdapterPosition(0) as LeagueAppointmentAdapter.LeagueAppointmentViewHolder
            assertEquals("bob", AppLauncher.shownText(row.nicknameText))
            assertEquals("星河", AppLauncher.shownText(row.familyTitleText))
            AppLauncher.tap(row.inviteText)
            AppLauncher.tap(view<View>(waitFor<UiKitTextHintDialogFragment>(activity), "secondText"))
            waitUntil("bob heads the family on the server") { family.owner.id == bob.id && family.roleOf(amy) == 8 }
            waitUntil("bob's row gone") { list.adapter?.itemCount == 0 }

            // 管理员: none yet; he searches bob by id, makes him a manager, then takes it back.
            fun openManagers(): RecyclerView {
                Thread.sleep(1100)
                AppLauncher.tap(view<View>(view<PublicLiveInputView>(screen, "inputView"), "inputContainer"))
                AppLauncher.tap(view<View>(waitFor<PublicLiveBottomMoreDialog>(activity), "row5"))
                AppLauncher.tap(view<View>(waitFor<PublicLiveLeagueMemberManageDialog>(activity), "textView2"))
                return view(waitFor<LeagueManagerListDialog>(activity), "listView")
            }
            openManagers()
            waitUntil("admin list asked") { server.requestsTo("/live/v1/rooms/league_admin_list").isNotEmpty() }
            AppLauncher.tap(view<View>(waitFor<LeagueManagerListDialog>(activity), "actionButton"))
            val search = waitFor<LeagueManageSearchMemberDialog>(activity)
            AppLauncher.type(view<EditText>(search, "searchInput"), bob.memberId)
            AppLauncher.tap(view<View>(search, "filterIcon"))
            waitUntil("bob found") { runCatching { AppLauncher.shownText(view<TextView>(search, "emptyText")) == "bob" }.getOrDefault(false) }
            assertEquals("族长", AppLauncher.shownText(view<TextView>(search, "confirmButton")))
            AppLauncher.tap(view<View>(search, "cancelButton"))
            waitUntil("bob a manager on the server") { server.leagues.adminsOf(room.id).map { it.id } == listOf(bob.id) }
            val managers = openManagers()
            waitUntil("bob listed as manager") { managers.adapter?.itemCount == 1 && managers.findViewHolderForAdapterPosition(0) != null }
            val manager = (managers.findViewHolderForAdapterPosition(0) as LeagueManagerListAdapter.LeagueSelectFamilyListViewHolder).binding
            assertEquals("bob", AppLauncher.shownText(manager.subtitleText))
            AppLauncher.tap(manager.actionButton)
            AppLauncher.tap(view<View>(waitFor<UiKitTextHintDialogFragment>(activity), "secondText"))
            waitUntil("bob no longer a manager") { server.leagues.adminsOf(room.id).isEmpty() && managers.adapter?.itemCount == 0 }

            // 换家族: amy's family found by her id; she moves to 月影.
            Thread.sleep(1100)
            AppLauncher.tap(view<View>(view<PublicLiveInputView>(screen, "inputView"), "inputContainer"))
            AppLauncher.tap(view<View>(waitFor<PublicLiveBottomMoreDialog>(activity), "row5"))
            AppLauncher.tap(view<View>(waitFor<PublicLiveLeagueMemberManageDialog>(activity), "textView1"))
            val find = waitFor<LeagueManageFamilyMemberDialog>(activity)
            AppLauncher.type(view<EditText>(find, "searchInput"), amy.memberId)
            AppLauncher.tap(view<View>(find, "backIcon"))
            waitUntil("amy's family found") { runCatching { AppLauncher.shownText(view<TextView>(find, "titleText")) == "星河" }.getOrDefault(false) }
            AppLauncher.tap(view<View>(find, "confirmButton"))
            val move = waitFor<LeagueMoveFamilyMemberDialog>(activity)
            val families = view<RecyclerView>(move, "memberList")
            waitUntil("league's families listed") { families.adapter?.itemCount == 2 && families.findViewHolderForAdapterPosition(1) != null }
            val moon = (families.findViewHolderForAdapterPosition(1) as LeagueSelectFamilyListAdapter.LeagueSelectFamilyListViewHolder).itemBinding
            assertEquals("月影", AppLauncher.shownText(moon.nameText))
            AppLauncher.tap(moon.contentLayout)
            AppLauncher.tap(view<View>(move, "confirmButton"))
            waitUntil("amy moved on the server") { server.families.of(amy)?.id == other.id && family.members.none { it.id == amy.id } }
            waitUntil("move dialog closed") { !move.isAdded }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
