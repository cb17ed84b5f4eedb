/*
 * Starts from a voice room where amy sits on seat 2, opens her card from the seat's avatar, and
 * follows the invite through the room gift panel and the bind dialog to the test server. The
 * server is seeded with one keepsake priced 200, one default pet dress and 500 gold. The room is
 * opened by the member, and amy joins and is seated before login, so the room screen shows her at
 * once. Helpers from EnterVoiceRoomJobTest and RoomModerationJobTest enter the room, find the
 * shown card and tap on it, and views are reached by name or by reflection.
 */
package com.cydanix.app

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.app.RoomSeatContainerJobTest.Companion.field
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.view.PublicLiveCPBlindTimeView
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMicItemView
import com.cydanix.keepsake.KeepsakeGotoBindRelationDialog
import com.daltavia.business.gift.view.panel.panel.GiftRoomPanel
import com.daltavia.business.gift.view.panel.subpanel.adapter.GiftClassicAdapter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.CpPets
import standin.server.Relations

/**
 * Inviting a relation from a room card: amy, seated, holds no relation with the member; on her card
 * he taps the invite beside her avatar, the room's gift panel opens on its 绑关系 tab with the
 * keepsakes on offer, and he sends 同心锁 to her: the bind dialog opens (with the pet's default
 * dress) and its invite, CP as chosen, sends the invitation: the server keeps it and takes the
 * keepsake's price from his gold.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class CardKeepsakeInviteJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun keepsakeSentFromTheCardInvitesHer() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138280"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138281", nickname = "amy", sex = 2)
            server.relations.keepsakes.add(Relations.Keepsake(301, "同心锁", 200))
            server.cpPets.dressItems.add(CpPets.DressItem(11, "蝴蝶结", 1, 0))
            server.cpPets.defaultDress.add(11)
            server.pays.gold[me.id] = 500
            val room = server.rooms.open(me, "夜聊", 20)
            server.rooms.join(room, amy)
            // Seat index 2 here matches the getItem2 that is read from the mic container below.
            server.roomSessions.seatsOf(room)[2] = amy
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)

            // Her seat opens her card.
            val seats = screen.requireView().findViewById<FrameLayout>(R.id.fl_mic_container)!!
            // Declared outside the wait so that the seat found inside the lambda is kept for the
            // tap after it.
            var amySeat: PublicLiveMicItemView? = null
            waitUntil("amy on seat 2") {
                // The first child of fl_mic_container is taken as the seat container; the as? cast
                // yields null while that child is absent, so the wait keeps polling instead of
                // throwing.
                amySeat = (seats.getChildAt(0) as? PublicLiveMicContainer)?.let {
                    PublicLiveMicContainer::class.java.getMethod("getItem2").invoke(it) as PublicLiveMicItemView
                }
                amySeat?.let { field<TextView>(it, "tvNickname").text.toString() } == "amy"
            }
            Thread.sleep(1100)
            AppLauncher.tap(field<View>(amySeat!!, "mPublicLiveMicAvatarView"))
            val card = RoomModerationJobTest.shownCard(screen)
            val invite = AppLauncher.view<View>(AppLauncher.view<PublicLiveCPBlindTimeView>(card, "cpBlindTimeView"), "ivInvite")
            waitUntil("invite shown") { invite.isShown }
            // tapOnCard is given a check, here that a GiftRoomPanel is present, by which it knows
            // the tap took effect.
            RoomModerationJobTest.tapOnCard(card, invite, "gift panel") { find<GiftRoomPanel>(activity) != null }

            // The 绑关系 tab lists the keepsakes; he picks 同心锁 and sends it.
            val panel = waitFor<GiftRoomPanel>(activity)
            // The 绑关系 tab's pager sits inside subClassicView4; the keepsake is searched for by its
            // shown name among the laid-out holders rather than taken by position.
            val pager = AppLauncher.view<RecyclerView>(AppLauncher.view<View>(panel, "subClassicView4"), "pagerView")
            var item: GiftClassicAdapter.GiftHolder? = null
            waitUntil("keepsakes listed") {
                item = (0 until pager.childCount).mapNotNull { pager.getChildViewHolder(pager.getChildAt(it)) as? GiftClassicAdapter.GiftHolder }
                    .firstOrNull { it.nameText.text.toString() == "同心锁" }
                item != null
            }
            AppLauncher.tap(item!!.itemLayout)
            AppLauncher.tap(AppLauncher.view<View>(panel, "stateTextView"))

            // The bind dialog: CP chosen, its invite sends the invitation.
            val dialog = waitFor<KeepsakeGotoBindRelationDialog>(activity)
            // The dialog asks /members/v1/pet/dress/default for the pet's dress, and this wait
            // makes sure that request went out before the texts are checked.
            waitUntil("default dress asked") { server.requestsTo("/members/v1/pet/dress/default").isNotEmpty() }
            assertEquals("你将送出【同心锁】发起申请", AppLauncher.shownText(AppLauncher.view<TextView>(dialog, "tipText")))
            assertEquals("200金币", AppLauncher.shownText(AppLauncher.view<TextView>(dialog, "priceText")))
            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view<View>(dialog, "inviteButton"))
            waitUntil("invitation kept") { server.relations.invitations.isNotEmpty() }
            val invitation = server.relations.invitations.single()
            // The invitation must run from the member to amy, with type 1 and keepsake 301 as
            // seeded above.
            assertEquals(listOf(me.id, amy.id, 1, 301), listOf(invitation.from.id, invitation.to.id, invitation.type, invitation.keepsake.id))
            // The keepsake's price is taken from the gold: 500 - 200 = 300.
            assertEquals(300L, server.pays.gold[me.id])
            waitUntil("dialog closed") { find<KeepsakeGotoBindRelationDialog>(activity) == null }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
