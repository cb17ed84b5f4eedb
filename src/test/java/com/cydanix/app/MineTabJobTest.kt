package com.cydanix.app

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.member.api.adapter.FacilitateRelationAdapter
import com.cydanix.member.api.fragment.FacilitateRelationFragment
import com.daltavia.core.uikit.adapter.UikitListTabAdapter
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.main.member.fragment.MemberSelfInfoCardFragment
import com.daltavia.feature.moment.friend.ui.fragment.FragmentCloseFriendInvite
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * Job: the Mine tab (TtMemberMineFragment) shows how many members the member follows, his fans,
 * his friends (who follow each other) and his visitors, as the server counts them, and his credit
 * level and score under his name. The friend count opens the invite page on its friends tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class MineTabJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun mineTabShowsTheCounts() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13600136010"
            val me = server.accounts.register(phone, nickname = "ivy", sex = 2)
            val (a, b, c) = (1..3).map { server.accounts.register("1360013602$it", nickname = "f$it", sex = 1) }
            me.following.addAll(listOf(a, b))
            listOf(a, b, c).forEach { it.following.add(me) }
            me.following.remove(b)
            me.creditScore = 72
            // Two titles (称号) she holds, one of them twice, show on her card as two.
            server.dressUps.ownedBy(me).addAll(listOf(301, 302, 301).map { standin.server.DressUps.Item(it, "称号$it", "title", 0) })
            server.visits.visit(c, me)
            server.visits.visit(a, me)
            server.visits.visit(c, me)
            // She owns a family (族长), so her page lists the relations agreed in her room; one
            // agreed elsewhere is not hers.
            server.families.create(me, "常青", "青", null, -1, null, null)
            val room = server.rooms.open(me, "ivy的房间", 25)
            val ring = standin.server.Relations.Keepsake(1, "戒指", 10)
            server.relations.invitations.add(standin.server.Relations.Invitation(a, c, 1, ring, status = 1, roomId = room.id))
            server.relations.invitations.add(standin.server.Relations.Invitation(b, c, 2, ring, status = 1))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            val screen = UserPaths.mineTab(activity)
            val fans = AppLauncher.view<TextView>(screen, "textFansCount")
            waitUntil("fan count") { fans.text.toString() == "3" }
            assertEquals("3", AppLauncher.shownText(fans))
            assertEquals("1", AppLauncher.shownText(AppLauncher.view(screen, "textFollowCount")))
            assertEquals("1", AppLauncher.shownText(AppLauncher.view(screen, "tvFriendCount")))
            assertEquals("2", AppLauncher.shownText(AppLauncher.view(screen, "tvVisitorCount")))

            // Under his name, the info card shows his credit level and score as the server keeps them.
            val card = waitFor<MemberSelfInfoCardFragment>(activity)
            val credit = AppLauncher.view<TextView>(card, "nameText")
            waitUntil("credit shown") { credit.text.toString().endsWith("分") }
            assertEquals("信誉分异常: 72 分", AppLauncher.shownText(credit))
            // (The card's title row lies below the fold of her page, under its header, so the count
            // is read off the view and the titles off its list.)
            val titles = AppLauncher.view<TextView>(card, "hobbyText")
            waitUntil("titles counted") { titles.text.toString() == "2" }
            val titleList = AppLauncher.view<RecyclerView>(card, "photoList").adapter as com.cydanix.dress_up_mall.adapter.DressUpTitleIconAdapter
            assertEquals(listOf("称号301", "称号302"), (0 until titleList.itemCount).map { titleList.getItem(it).name })

            val tabs = AppLauncher.view<RecyclerView>(screen, "rvTabs")
            fun tab(name: String) = (0 until tabs.childCount).map { tabs.getChildViewHolder(tabs.getChildAt(it)) as UikitListTabAdapter.FamilyListTabHolder }
                .firstOrNull { it.nameView.text.toString() == name }
            waitUntil("promoted relations tab") { tab("我促成的关系") != null }
            AppLauncher.tap(tab("我促成的关系")!!.nameView)
            AppLauncher.drawFrames(activity.window.decorView)
            val promoted = waitFor<FacilitateRelationFragment>(activity)
            val list = AppLauncher.view<RecyclerView>(promoted, "recyclerView")
            fun rows() = (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as FacilitateRelationAdapter.FacilitateRelationViewHolder).binding }
            waitUntil("promoted relation listed") { rows().size == 1 }
            waitUntil("promoted relations page shown") { list.getGlobalVisibleRect(android.graphics.Rect()) }
            // The row's first member shows on the phone's screen; the second sits below its edge.
            assertEquals("f1", AppLauncher.shownText(rows()[0].tvSubtitle))
            assertEquals("f3", rows()[0].tvContent.text.toString())

            // The friend count opens the invite-close-friends page on its friends tab (我的密友).
            UserPaths.tap(screen, "layoutFriend")
            val invite = waitFor<FragmentCloseFriendInvite>(activity)
            assertEquals(0, AppLauncher.view<androidx.viewpager.widget.ViewPager>(invite, "viewPager").currentItem)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
