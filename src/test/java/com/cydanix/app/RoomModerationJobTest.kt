package com.cydanix.app

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.RoomSeatContainerJobTest.Companion.field
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.adapter.FriendListAdapter
import com.cydanix.dranolor.dranolor_api.adapter.RoomMemberListAdapter
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveFriendListDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveKickoutWithReasonDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveMemberDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveTeamConveneDialog
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMemberListView
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMicItemView
import com.cydanix.dranolor.dranolor_api.view.PublicLiveTopView
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import session.UserSession
import standin.server.Playmates

/**
 * The owner of a voice room moderates from a member's card. The member list's left side first opens the
 * invite list, which lists carl, his playmate (/v1/room_intimate/playmate_list); amy's row's 邀请上麦 invites her
 * to a free seat (/v1/room_intimate/mic_invite, the toast 已经邀请对方). From the room's member list he opens
 * amy's card, makes her a manager ("设为房管": the server keeps the role, the label turns to "取消房管") and
 * kicks her with a reason (the card closes; the server takes her out of the room and keeps the kick and reason). On the
 * card of bob, seated with his mic open (his seat tapped opens it), he taps bob's mic: the server keeps it
 * closed; 设置闭麦位 closes bob's seat (/v1/room_intimate/set_mic_nature), and the card opened again offers 取消闭麦位.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomModerationJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()

        /**
         * The member's card as the room opens it from its member list: the top bar's audience row
         * tapped (it opens the list), the member's avatar tapped.
         */
        fun openCardFromMemberList(screen: PublicLiveFragment, nickname: String): PublicLiveMemberDialog {
            val audience = AppLauncher.view<View>(AppLauncher.view<PublicLiveTopView>(screen, "cydanixTopViewLayout"), "linearLayout2")
            waitUntil("audience row") { audience.isShown && audience.hasOnClickListeners() }
            AppLauncher.tap(audience)
            val list = AppLauncher.view<PublicLiveMemberListView>(screen, "rvMembers")
            val recycler = AppLauncher.view<RecyclerView>(list, "memberRecyclerView")
            var row: RoomMemberListAdapter.MemberItemNormalHolder? = null
            waitUntil("$nickname in the member list") {
                row = (0 until recycler.childCount).map { recycler.getChildViewHolder(recycler.getChildAt(it)) }
                    .filterIsInstance<RoomMemberListAdapter.MemberItemNormalHolder>()
                    .firstOrNull { it.nicknameView.text.toString() == nickname }
                row != null
            }
            // The panel slides in from the right before its rows can be reached.
            AppLauncher.idle(400)
            AppLauncher.tap(row!!.avatarView)
            return shownCard(screen)
        }

        /** The card the room screen shows, once its member info has come (its root turns visible). */
        /**
         * The card fills in as its rows' answers come (relations, pet, gift wall) and moves meanwhile: the finger
         * scrolls it to [button] and taps; a tap that lands while the card moves is tried again.
         */
        fun tapOnCard(card: PublicLiveMemberDialog, button: View, what: String, done: () -> Boolean) {
            for (attempt in 1..3) {
                AppLauncher.drawFrames(card.dialog!!.window!!.decorView, 1_000)
                AppLauncher.swipeUntilShown(button)
                AppLauncher.tap(button)
                if (runCatching { waitUntil(what, 5_000, done) }.isSuccess) return
                Thread.sleep(1100)
            }
            waitUntil(what, 5_000, done)
        }

        fun shownCard(screen: PublicLiveFragment): PublicLiveMemberDialog {
            var card: PublicLiveMemberDialog? = null
            waitUntil("member card") {
                card = screen.childFragmentManager.findFragmentByTag("PublicLiveMemberDialog") as? PublicLiveMemberDialog
                card?.view?.visibility == View.VISIBLE
            }
            return card!!
        }
    }

    @Test
    fun ownerMakesManagerKicksAndClosesMic() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138240"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138241", nickname = "amy", sex = 2)
            val bob = server.accounts.register("13800138242", nickname = "bob", sex = 1)
            val room = server.rooms.open(me, "夜聊", 20)
            server.rooms.join(room, amy)
            server.rooms.join(room, bob)
            server.roomSessions.seatsOf(room)[2] = bob
            val carl = server.accounts.register("13800138243", nickname = "carl", sex = 1)
            server.playmates.applications.add(Playmates.Application(me, carl, 100, 0, null, null, 0, agreed = true))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)

            // The audience row opens the member list, whose left side opens the invite list: carl, a playmate.
            val audience = AppLauncher.view<View>(AppLauncher.view<PublicLiveTopView>(screen, "cydanixTopViewLayout"), "linearLayout2")
            waitUntil("audience row") { audience.isShown && audience.hasOnClickListeners() }
            AppLauncher.tap(audience)
            AppLauncher.idle(400)
            AppLauncher.tap(AppLauncher.view<View>(AppLauncher.view<PublicLiveMemberListView>(screen, "rvMembers"), "leftPanel"))
            var invites: PublicLiveFriendListDialog? = null
            waitUntil("invite list") {
                invites = screen.childFragmentManager.findFragmentByTag("PublicLiveFriendListDialog") as? PublicLiveFriendListDialog
                invites?.view != null
            }
            val recycler = AppLauncher.view<RecyclerView>(invites!!, "recyclerView")
            var row: FriendListAdapter.FriendListHolder? = null
            waitUntil("carl listed") {
                row = (0 until recycler.childCount).map { recycler.getChildViewHolder(recycler.getChildAt(it)) as FriendListAdapter.FriendListHolder }
                    .firstOrNull { it.nicknameView.text.toString() == "carl" }
                row != null
            }
            assertEquals("玩伴", AppLauncher.shownText(row!!.relationView))
            // Tapping his row's invite button invites him into the room: the row then reads 邀请中.
            AppLauncher.tap(row!!.container)
            waitUntil("carl invited") {
                (0 until recycler.childCount).map { recycler.getChildViewHolder(recycler.getChildAt(it)) as FriendListAdapter.FriendListHolder }
                    .any { it.nicknameView.text.toString() == "carl" && it.inviteStatusView.isShown && AppLauncher.shownText(it.inviteStatusView) == "邀请中" }
            }
            assertTrue(server.roomInvitations.invitations.any { it.from.id == me.id && it.to.id == carl.id && it.room.id == room.id })
            // Its 召集 closes it and opens the convene, whose 召集 sends the prefilled text: the server keeps the convene.
            AppLauncher.tap(AppLauncher.view<View>(invites!!, "secondLayout"))
            waitUntil("invite list closed") { screen.childFragmentManager.findFragmentByTag("PublicLiveFriendListDialog") == null }
            var convene: PublicLiveTeamConveneDialog? = null
            waitUntil("convene dialog") {
                convene = screen.childFragmentManager.findFragmentByTag("PublicLiveTeamConveneDialog") as? PublicLiveTeamConveneDialog
                convene?.view != null
            }
            AppLauncher.tap(AppLauncher.view<View>(convene!!, "button"))
            waitUntil("已召集 toast") {
                ShadowToast.getLatestToast()?.let { (AppLauncher.bindingOf(it) as CoreCommonToastBinding).messageView.text.toString() } == "已召集"
            }
            waitUntil("convene dialog closed") { screen.childFragmentManager.findFragmentByTag("PublicLiveTeamConveneDialog") == null }
            assertTrue(server.roomInvitations.convenes.any { it.by.id == me.id && it.room.id == room.id && it.title == "扩列聊天" && it.text == "不限" })

            // 邀请上麦 on amy's row of the member list: the server keeps the invitation to a free seat.
            Thread.sleep(1100)
            AppLauncher.tap(audience)
            val members = AppLauncher.view<RecyclerView>(AppLauncher.view<PublicLiveMemberListView>(screen, "rvMembers"), "memberRecyclerView")
            var amyRow: RoomMemberListAdapter.MemberItemNormalHolder? = null
            waitUntil("amy in the member list") {
                amyRow = (0 until members.childCount).map { members.getChildViewHolder(members.getChildAt(it)) }
                    .filterIsInstance<RoomMemberListAdapter.MemberItemNormalHolder>()
                    .firstOrNull { it.nicknameView.text.toString() == "amy" }
                amyRow != null
            }
            AppLauncher.idle(400)
            assertEquals("邀请上麦", AppLauncher.shownText(amyRow!!.actionText))
            AppLauncher.tap(amyRow!!.actionText)
            waitUntil("amy invited to a seat") { server.roomInvitations.invitations.any { it.to.id == amy.id && it.seat != null } }
            waitUntil("toast") {
                ShadowToast.getLatestToast()?.let { (AppLauncher.bindingOf(it) as CoreCommonToastBinding).messageView.text.toString() } == "已经邀请对方"
            }

            // Her avatar there opens her card.
            AppLauncher.tap(amyRow!!.avatarView)
            val card = shownCard(screen)
            val setManager = AppLauncher.view<TextView>(card, "stateTextView2")
            waitUntil("set-manager button") { setManager.text.toString() == "设为房管" && setManager.isShown }
            tapOnCard(card, setManager, "manager kept") { amy.id in server.roomRoles.managersOf(room) }
            waitUntil("label flipped") { setManager.text.toString() == "取消房管" }

            val kick = AppLauncher.view<TextView>(card, "textView5")
            Thread.sleep(1100)
            tapOnCard(card, kick, "kick reasons") { AppLauncher.find<PublicLiveKickoutWithReasonDialog>(activity) != null }
            // A member whose sex the room doesn't give counts as male (sex 0): the kick asks for a reason.
            val reasons = waitFor<PublicLiveKickoutWithReasonDialog>(activity)
            AppLauncher.tap(AppLauncher.view<View>(reasons, "contentLayout"))
            AppLauncher.type(AppLauncher.view<EditText>(reasons, "reasonInput"), "刷屏")
            AppLauncher.tap(AppLauncher.view<View>(reasons, "cancelButton"))
            waitUntil("amy out of the room") { room.members.none { it.id == amy.id } }
            assertEquals(listOf(amy.id to "其他原因：刷屏"), server.roomRoles.kicksOf(room).map { it.target.id to it.reason })
            waitUntil("card closed") { screen.childFragmentManager.findFragmentByTag("PublicLiveMemberDialog") == null }

            // bob is on seat 2 of the six-seat container (seated members are not in the list): his seat tapped.
            val seats = screen.requireView().findViewById<FrameLayout>(R.id.fl_mic_container)!!
            var bobSeat: PublicLiveMicItemView? = null
            waitUntil("bob on seat 2") {
                bobSeat = (seats.getChildAt(0) as? PublicLiveMicContainer)?.let {
                    PublicLiveMicContainer::class.java.getMethod("getItem2").invoke(it) as PublicLiveMicItemView
                }
                bobSeat?.let { field<TextView>(it, "tvNickname").text.toString() } == "bob"
            }
            Thread.sleep(1100)
            AppLauncher.tap(field<View>(bobSeat!!, "mPublicLiveMicAvatarView"))
            val bobCard = shownCard(screen)
            val mic = AppLauncher.view<View>(bobCard, "imageView10")
            Thread.sleep(1100)
            tapOnCard(bobCard, mic, "bob's mic closed") { bob.id in server.roomRoles.closedMicsOf(room) }

            // 设置闭麦位 on bob's card closes his seat; the server keeps it and his card, opened again, offers 取消闭麦位.
            val nature = AppLauncher.view<TextView>(bobCard, "textView6")
            waitUntil("seat nature button") { nature.text.toString() == "设置闭麦位" }
            Thread.sleep(1100)
            tapOnCard(bobCard, nature, "seat closed on the server") { server.roomInvitations.micNatures[room.id]?.get(2) == 2 }
            waitUntil("card closed") { screen.childFragmentManager.findFragmentByTag("PublicLiveMemberDialog") == null }
            Thread.sleep(1100)
            AppLauncher.tap(field<View>(bobSeat!!, "mPublicLiveMicAvatarView"))
            val againCard = shownCard(screen)
            val natureAgain = AppLauncher.view<TextView>(againCard, "textView6")
            waitUntil("seat nature button again") { natureAgain.text.toString() == "取消闭麦位" }
            AppLauncher.drawFrames(againCard.dialog!!.window!!.decorView, 1_500)
            AppLauncher.swipeUntilShown(natureAgain)
            assertEquals("取消闭麦位", AppLauncher.shownText(natureAgain))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
