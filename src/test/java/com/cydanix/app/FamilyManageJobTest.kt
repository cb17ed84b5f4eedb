/*
 * Builds a family owned by the logged-in member, with one applicant, one followed account in no
 * family, gold and an upgrade cost. The test then drives one owner journey over four screens. It
 * agrees to the application on the info page, then opens the old manage page from the title bar
 * and invites the friend. It upgrades from the new info page's footer, and from that page's share
 * icon opens the new manage page, where it edits the slogan and dismisses the family. Each step
 * waits for server state, then for screen state or a toast.
 */
package com.cydanix.app

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.family.adapter.FamilyInfoApplyJoinAdapter
import com.cydanix.dranolor.dranolor_api.family.adapter.FamilyInfoInviteListAdapter
import com.cydanix.dranolor.dranolor_api.family.dialog.FamilyDialogUpgradeNew
import com.cydanix.dranolor.dranolor_api.family.dialog.FamilyInfoEditDialog
import com.cydanix.dranolor.dranolor_api.family.ui.FamilyInfoFragment
import com.cydanix.dranolor.dranolor_api.family.ui.FamilyInviteListFragment
import com.cydanix.dranolor.dranolor_api.family.ui.FamilyManageFragment
import com.daltavia.core.uikit.view.UiKitTitleBar
import com.cydanix.dranolor.dranolor_api.family.ui.NewFamilyInfoFragment
import com.cydanix.dranolor.dranolor_api.family.ui.NewFamilyManageFragment
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import app.router.RouteBuilder
import app.router.Router
import session.UserSession

/**
 * A family's owner manages it from its pages: he agrees to an application on the family's page
 * (/public/live/family/info) and invites a friend from its manage page, upgrades the family from
 * its own page, edits its slogan on the new manage page and dismisses it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class FamilyManageJobTest {

    /**
     * Runs once before the class's tests, so the Retrofit setting applies before launch builds the
     * app.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    /**
     * Returns null when no toast has been shown. Otherwise it casts the latest toast's binding to
     * CoreCommonToastBinding and reads its message, so a toast with another layout would fail the
     * cast.
     */
    private fun toast() = ShadowToast.getLatestToast()?.let { (AppLauncher.bindingOf(it) as CoreCommonToastBinding).messageView.text.toString() }

    @Test
    fun ownerAnswersUpgradesEditsAndDismisses() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138150"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val ben = server.accounts.register("13800138151", nickname = "ben", sex = 1)
            // The member owns the family and ben waits as an applicant. cat is followed, which
            // gives the invite list one friend.
            val family = server.families.create(me, "星光一队", "星", null, 1, "一起唱歌", null)
            family.applicants.add(ben)
            val cat = server.accounts.register("13800138152", nickname = "cat", sex = 1)
            me.following.add(cat)
            // With 1500 gold and an upgrade cost of 1000, the balance after upgrading should be
            // 1500 - 1000 = 500.
            server.pays.gold[me.id] = 1500
            server.families.upgradeCost = 1000
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The family's page lists the application to its owner, who agrees to it.
            Router.build(RouteBuilder("/public/live/family/info")).addParam("room_id", family.id.toString()).execute()
            val page = waitFor<FamilyInfoFragment>(activity)
            val applications = AppLauncher.view<RecyclerView>(page, "recyclerViewOne")
            fun rows() = (0 until applications.childCount).map { applications.getChildViewHolder(applications.getChildAt(it)) as FamilyInfoApplyJoinAdapter.FamilyApplyJoinViewHolder }
            waitUntil("application listed") { rows().size == 1 }
            // The header count matches the one seeded applicant.
            assertEquals("申请加入（1）", AppLauncher.shownText(AppLauncher.view(page, "textView1")))
            assertEquals("ben", AppLauncher.shownText(rows()[0].nicknameView))
            Thread.sleep(1100)
            // Sleeps over a second first, so the accept tap comes more than a second after the
            // previous tap.
            AppLauncher.tap(rows()[0].acceptView)
            waitUntil("ben joined") { family.members.any { it.id == ben.id } }
            waitUntil("application list gone") { AppLauncher.view<View>(page, "linearLayoutOne").visibility == View.GONE }
            // After the agreement, the server must hold ben's role as 8 and must no longer list
            // him as an applicant.
            assertEquals(listOf(8), listOf(family.roleOf(ben)))
            assertFalse(family.applicants.any { it.id == ben.id })

            // Its manage page's invite list offers the friends in no family; he invites one.
            AppLauncher.tap(AppLauncher.view<UiKitTitleBar>(page, "titleBar").rightTxt)
            val manageOld = waitFor<FamilyManageFragment>(activity)
            val inviteRow = AppLauncher.view<View>(manageOld, "memberLayout")
            // Waits until shareIcon is visible, taken here as the page's signal that it has
            // loaded, before tapping memberLayout.
            waitUntil("invite entry") { AppLauncher.view<View>(manageOld, "shareIcon").visibility == View.VISIBLE }
            Thread.sleep(1100)
            AppLauncher.tap(inviteRow)
            val invites = waitFor<FamilyInviteListFragment>(activity)
            val friends = AppLauncher.view<RecyclerView>(invites, "recyclerView")
            fun friendRows() = (0 until friends.childCount).map { friends.getChildViewHolder(friends.getChildAt(it)) as FamilyInfoInviteListAdapter.FamilyInviteListViewHolder }
            // cat is the only followed account, so exactly one row is expected.
            waitUntil("friend listed") { friendRows().size == 1 }
            assertEquals("cat", AppLauncher.shownText(friendRows()[0].nicknameView))
            Thread.sleep(1100)
            AppLauncher.tap(friendRows()[0].actionView)
            waitUntil("invitation kept") { family.invited.any { it.id == cat.id } }
            // The row's pending view appears only after the server has kept the invitation.
            waitUntil("row shows the invitation") { friendRows()[0].pendingView.visibility == View.VISIBLE }
            waitUntil("invite shown") { toast() == "邀请成功" }

            // The upgrade, from the footer of the family's own page, costs the owner's gold.
            Router.build(RouteBuilder("/self/create/family/info")).addParam("room_id", family.id.toString()).execute()
            val own = waitFor<NewFamilyInfoFragment>(activity)
            val upgrade = AppLauncher.view<TextView>(own, "footerStateText")
            waitUntil("upgrade entry") { upgrade.visibility == View.VISIBLE }
            Thread.sleep(1100)
            AppLauncher.tap(upgrade)
            val offer = waitFor<FamilyDialogUpgradeNew>(activity)
            // The button text carries the seeded upgrade cost of 1000.
            assertEquals("立即升级家族·1000金币", AppLauncher.shownText(AppLauncher.view(offer, "upgradeButton")))
            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view(offer, "upgradeButton"))
            // secondText is the hint dialog's confirm button. The same dialog guards the dismissal
            // below.
            AppLauncher.tap(AppLauncher.view(waitFor<UiKitTextHintDialogFragment>(activity), "secondText"))
            waitUntil("upgraded") { family.grade == 2 }
            waitUntil("upgrade shown") { toast() == "升级成功" }
            // 1500 minus the upgrade cost of 1000 leaves 500.
            assertEquals(500L, server.pays.gold[me.id])

            // The manage page: the owner edits the slogan and dismisses the family.
            val manage = AppLauncher.view<View>(own, "shareIcon")
            AppLauncher.tap(manage)
            val screen = waitFor<NewFamilyManageFragment>(activity)
            val dismiss = AppLauncher.view<TextView>(screen, "textView8")
            // Uses the dismiss label's text as the sign that the page has loaded the owner's view.
            waitUntil("owner's manage page") { dismiss.text.toString() == "解散家族" }
            // The count of 2 is the owner plus ben, who joined above.
            assertEquals("家族成员（2/60）", AppLauncher.shownText(AppLauncher.view(screen, "textView1")))
            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view(screen, "textView6"))
            val edit = waitFor<FamilyInfoEditDialog>(activity)
            val input = AppLauncher.view<EditText>(edit, "inputText")
            // Clears the slogan before typing, so the saved slogan holds only the new text.
            AppLauncher.erase(input)
            AppLauncher.type(input, "周末一起唱")
            AppLauncher.tap(AppLauncher.view(edit, "stateText"))
            waitUntil("slogan kept") { family.slogan == "周末一起唱" }
            // The manage page shows the slogan the server kept, not just the dialog's input.
            val slogan = AppLauncher.view<TextView>(screen, "textView6")
            waitUntil("slogan shown") { slogan.text.toString() == "周末一起唱" }
            assertEquals("周末一起唱", AppLauncher.shownText(slogan))

            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view(screen, "linearLayout"))
            // Confirms the dismissal in the hint dialog.
            AppLauncher.tap(AppLauncher.view(waitFor<UiKitTextHintDialogFragment>(activity), "secondText"))
            // The dismissal removes the family from the server's list.
            waitUntil("dismissed") { server.families.all.none { it.id == family.id } }
            waitUntil("dismiss shown") { toast() == "家族已解散" }
            // Dismissing also leaves ben, the other member, with no family.
            assertEquals(null, server.families.of(ben))
        } finally {
            // This finally block prints only the unanswered paths before stopping the server.
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
