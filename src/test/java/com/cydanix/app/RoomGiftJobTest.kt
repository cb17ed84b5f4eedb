package com.cydanix.app

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config6.ConfigManager
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveConfessionSendDialog
import com.cydanix.dranolor.dranolor_api.view.PublicLiveInputView
import com.daltavia.business.gift.view.panel.panel.GiftRoomPanel
import com.daltavia.business.gift.view.panel.subpanel.adapter.GiftClassicAdapter
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import com.cydanix.dranolor.dranolor_api.view.PublicLiveLeagueTenMicContainer
import com.daltavia.business.gift.view.panel.subpanel.adapter.GiftPiecePacketAdapter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import session.UserSession
import standin.server.DressUps
import standin.server.GiftPieces
import standin.server.Skills
import com.fennevik.skill.dilaog.SkillReleaseDialog
import com.google.gson.JsonParser

/**
 * In a voice room the member taps the input bar's gift button. The room's gift panel
 * (GiftRoomPanel) opens with the member on the mic as its target; the gift he picks and confirms is
 * paid from his gold and kept by the server for that member (member-asset/v1/send_gifts). A
 * confession gift (one the configuration lists) opens the confession card instead: his words go
 * with the gift (v1/activity/bene_card/publish), which the server keeps as a card for her. With the
 * select-all toggle on, the next gift goes to every member on the mic in one send
 * (member-asset/v1/send_gifts_multi), paid for all of them. On the backpack tab the pieces he
 * holds of a gift compose into that gift (member-asset/v1/gift_piece_list, gift_piece_compose).
 * Then the card of a member in this league room offers his skills: the sheet shows a release's
 * price and chance on her, and the release he makes is paid and kept (member-asset/v1/skill/...).
 * Last, the lily from his backpack goes to her unpaid (send_gifts with package_item_id).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomGiftJobTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    private fun toastText() =
        ShadowToast.getLatestToast()?.let { (AppLauncher.bindingOf(it) as CoreCommonToastBinding).messageView.text.toString() }

    @Test
    fun giftIsSentToTheMemberOnTheMic() {
        val (server, controller) = AppLauncher.launch()
        try {
            val me = server.accounts.register("13800138260", nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138261", nickname = "amy", sex = 2)
            val room = server.rooms.open(amy, "夜聊", 25)
            server.roomSessions.seatsOf(room)[1] = amy
            val bob = server.accounts.register("13800138262", nickname = "bob", sex = 1)
            server.rooms.join(room, bob)
            server.roomSessions.seatsOf(room)[2] = bob
            server.pays.gold[me.id] = 100
            val rose = DressUps.Item(7, "rose", "live_play_blind_box", 30)
            server.dressUps.shop.add(rose)
            val heart = DressUps.Item(8, "heart", "live_play_blind_box", 20)
            server.dressUps.shop.add(heart)
            server.config.add("specific_gifts", JsonParser.parseString("""{"bene_card_gifts":[8]}"""))
            // Ten pieces make a lily; he holds all ten.
            val lily = DressUps.Item(9, "lily", "live_play_blind_box", 50)
            server.dressUps.shop.add(lily)
            server.giftPieces.kinds.add(GiftPieces.Piece(lily, 10))
            server.giftPieces.heldBy(me)[lily.id] = 10
            // His skill 禁言 at level 2 (amy has none): 5 gold a release, hitting 80% of the time at equal levels.
            server.config.add("skill_cfg", JsonParser.parseString("""{"is_switch_android":true}"""))
            server.skills.give(me, Skills.Skill(3, "禁言", 2))
            server.skills.releaseGold[3] = 5
            server.skills.hitRates[3] = 80
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, me.phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            waitUntil("configuration fetched") { ConfigManager.getModuleConfigPref().get()?.specific_gifts != null }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            AppLauncher.idle(300)
            AppLauncher.tap(view<View>(view<PublicLiveInputView>(screen, "inputView"), "secondIcon"))
            val panel = waitFor<GiftRoomPanel>(activity)
            AppLauncher.idle(500)
            assertEquals(amy.id, panel.getTargetMember()?.id)
            val pager = view<RecyclerView>(view<View>(panel, "subClassicView3"), "pagerView")
            var items = emptyList<GiftClassicAdapter.GiftHolder>()
            waitUntil("gifts listed") {
                items = (0 until pager.childCount).map { pager.getChildViewHolder(pager.getChildAt(it)) as GiftClassicAdapter.GiftHolder }
                    .filter { it.nameText.text.isNotEmpty() }
                items.isNotEmpty()
            }
            AppLauncher.tap(items.first { it.nameText.text.toString() == "rose" }.itemLayout)
            AppLauncher.tap(view<View>(panel, "stateTextView"))
            AppLauncher.tap(view<View>(ShadowDialog.getLatestDialog(), "sendActionText"))
            waitUntil("gift kept for amy") { server.dressUps.ownedBy(amy).isNotEmpty() }
            assertEquals(70L, server.pays.gold[me.id])

            // The confession gift: the card asks for his words (none is refused), then sends them with the gift.
            AppLauncher.idle(500)
            if (AppLauncher.find<GiftRoomPanel>(activity)?.isVisible != true) {
                AppLauncher.tap(view<View>(view<PublicLiveInputView>(screen, "inputView"), "secondIcon"))
            }
            val panel2 = waitFor<GiftRoomPanel>(activity)
            AppLauncher.idle(500)
            val pager2 = view<RecyclerView>(view<View>(panel2, "subClassicView3"), "pagerView")
            var heartItem: GiftClassicAdapter.GiftHolder? = null
            waitUntil("heart listed") {
                heartItem = (0 until pager2.childCount).map { pager2.getChildViewHolder(pager2.getChildAt(it)) as GiftClassicAdapter.GiftHolder }
                    .firstOrNull { it.nameText.text.toString() == "heart" && it.itemLayout.isShown }
                heartItem != null
            }
            AppLauncher.tap(heartItem!!.itemLayout)
            Thread.sleep(1100)
            AppLauncher.tap(view<View>(panel2, "stateTextView"))
            val confession = waitFor<PublicLiveConfessionSendDialog>(activity)
            assertEquals("amy", AppLauncher.shownText(view<TextView>(confession, "nickname")))
            Thread.sleep(1100)
            AppLauncher.tap(view<View>(confession, "sendButton"))
            waitUntil("empty words refused") { toastText() == "输入不能为空" }
            AppLauncher.type(view<EditText>(confession, "edText"), "喜欢你的声音")
            Thread.sleep(1100)
            AppLauncher.tap(view<View>(confession, "sendButton"))
            waitUntil("card kept for amy") { server.roomActivities.beneCards.isNotEmpty() }
            val kept = server.roomActivities.beneCards.single()
            assertEquals(listOf(me.id, amy.id, "喜欢你的声音", 8), listOf(kept.from.id, kept.to.id, kept.content, kept.gift?.id))
            waitUntil("sent shown") { toastText() == "发送成功" }
            assertEquals(50L, server.pays.gold[me.id])
            assertEquals(listOf(7, 8), server.dressUps.ownedBy(amy).map { it.id })
            // Select all: with 100 gold bought, a rose goes to amy and bob on the mic in one send.
            AppLauncher.idle(1000)
            val again = waitFor<GiftRoomPanel>(activity)
            if (!again.isHidden) {
                AppLauncher.tapAt(again.requireView(), 0.5f, 0.02f)
                waitUntil("panel closed") { again.isHidden }
            }
            server.pays.gold[me.id] = 100
            val amyHeld = server.dressUps.ownedBy(amy).size
            // The gift button takes one tap a second (by the wall clock).
            Thread.sleep(1000)
            AppLauncher.tap(view<View>(view<PublicLiveInputView>(screen, "inputView"), "secondIcon"))
            waitUntil("panel open") { !again.isHidden }
            AppLauncher.idle(500)
            AppLauncher.tap(view<View>(view<View>(again, "memberPanelNew"), "multiSelectView"))
            waitUntil("both on the mic chosen") { again.getTargetMembers()?.size == 2 }
            var roseItem: GiftClassicAdapter.GiftHolder? = null
            waitUntil("rose listed again") {
                roseItem = (0 until pager.childCount).map { pager.getChildViewHolder(pager.getChildAt(it)) as GiftClassicAdapter.GiftHolder }
                    .firstOrNull { it.nameText.text.toString() == "rose" && it.itemLayout.isShown }
                roseItem != null
            }
            AppLauncher.tap(roseItem!!.itemLayout)
            // The send button takes one tap a second (by the wall clock), as a finger does.
            Thread.sleep(1000)
            AppLauncher.tap(view<View>(again, "stateTextView"))
            AppLauncher.tap(view<View>(ShadowDialog.getLatestDialog(), "sendActionText"))
            waitUntil("gift kept for bob") { server.dressUps.ownedBy(bob).isNotEmpty() }
            assertEquals(amyHeld + 1, server.dressUps.ownedBy(amy).size)
            assertEquals(40L, server.pays.gold[me.id])
            assertEquals(listOf("amy", "bob"), server.giftSends.all.filter { it.from.id == me.id }.takeLast(2).map { it.to.nickname })
            // The panel's balance follows: 100 - 2 × 30.
            waitUntil("balance shown") { AppLauncher.shownText(view<TextView>(again, "countText")) == "40" }
            // The backpack tab: the pieces he holds compose into a lily there. The tab shows what
            // the panel loaded for it when it last closed, so he looks, closes it and looks again.
            AppLauncher.tap(view<View>(again, "labelText7"))
            AppLauncher.tapAt(again.requireView(), 0.5f, 0.02f)
            waitUntil("panel closed") { again.isHidden }
            AppLauncher.idle(1000)
            AppLauncher.tap(view<View>(view<PublicLiveInputView>(screen, "inputView"), "secondIcon"))
            waitUntil("panel open") { !again.isHidden }
            AppLauncher.idle(500)
            AppLauncher.tap(view<View>(again, "labelText7"))
            val backpack = view<RecyclerView>(view<View>(again, "subPiecePackageView"), "pagerView")
            fun backpackRows() = (0 until backpack.childCount).map { backpack.getChildViewHolder(backpack.getChildAt(it)) as GiftPiecePacketAdapter.GiftHolderCPBlind }
                .filter { it.giftDesc.text.isNotEmpty() }
            var piece: GiftPiecePacketAdapter.GiftHolderCPBlind? = null
            waitUntil("pieces listed") { piece = backpackRows().firstOrNull(); piece != null }
            assertEquals("lily", AppLauncher.shownText(piece!!.giftDesc))
            assertEquals("进度：10/10", AppLauncher.shownText(piece!!.giftNumber))
            AppLauncher.tap(piece!!.pieceComposeImage)
            waitUntil("lily composed") { server.dressUps.ownedBy(me).contains(lily) }
            assertEquals(0, server.giftPieces.heldBy(me)[lily.id])
            waitUntil("lily in the backpack") { backpackRows().singleOrNull()?.giftCount?.let { it.isShown && it.text.toString() == "x1" } == true }
            assertEquals("lily", AppLauncher.shownText(backpackRows().single().giftDesc))

            // In this league room amy's card (her seat tapped) offers his skills: the sheet shows what
            // a release costs and its chance, 20 points up on her (two levels above her); he
            // releases 禁言 on her and it hits.
            AppLauncher.tapAt(again.requireView(), 0.5f, 0.02f)
            waitUntil("panel closed again") { again.isHidden }
            val seats = screen.requireView().findViewById<FrameLayout>(com.cydanix.dranolor.dranolor_api.R.id.fl_mic_container).getChildAt(0) as PublicLiveLeagueTenMicContainer
            AppLauncher.tap(RoomSeatContainerJobTest.field<View>(seats.item0!!, "mPublicLiveMicAvatarView"))
            val card = RoomModerationJobTest.shownCard(screen)
            var sheet: SkillReleaseDialog? = null
            val skillButton = view<View>(card, "imageView14")
            AppLauncher.drawFrames(card.requireView().rootView, 1_000)
            AppLauncher.swipeUntilShown(skillButton)
            AppLauncher.tap(skillButton)
            waitUntil("skill sheet") {
                sheet = AppLauncher.find<SkillReleaseDialog>(activity)
                sheet?.view != null
            }
            waitUntil("release preview shown") { view<TextView>(sheet!!, "tvHitRateDiff").text.toString() == "+20%" }
            AppLauncher.drawFrames(sheet!!.requireView().rootView)
            assertEquals("80%", AppLauncher.shownText(view(sheet!!, "tvHitRate")))
            assertEquals("+20%", AppLauncher.shownText(view(sheet!!, "tvHitRateDiff")))
            assertEquals("5", AppLauncher.shownText(view(sheet!!, "tvCostGold")))
            assertEquals("未解锁", AppLauncher.shownText(view(sheet!!, "tvTargetSkillLevel")))
            AppLauncher.tap(view(sheet!!, "tvRelease"))
            waitUntil("release kept") { server.skills.releases.isNotEmpty() }
            val release = server.skills.releases.single()
            assertEquals(listOf(me.id, amy.id, 3, 1), listOf(release.from.id, release.to.id, release.skillId, release.hits))
            assertEquals(35L, server.pays.gold[me.id])
            waitUntil("sheet closed on the hit") { AppLauncher.find<SkillReleaseDialog>(activity) == null }

            // The lily from his backpack goes to amy unpaid: the backpack empties, his gold stays.
            Thread.sleep(1000)
            AppLauncher.tap(view<View>(view<PublicLiveInputView>(screen, "inputView"), "secondIcon"))
            waitUntil("panel open for the lily") { !again.isHidden }
            AppLauncher.idle(500)
            AppLauncher.tap(view<View>(again, "labelText7"))
            waitUntil("lily listed") { backpackRows().singleOrNull()?.giftCount?.text.toString() == "x1" }
            AppLauncher.tap(backpackRows().single().giftLayout)
            Thread.sleep(1000)
            AppLauncher.tap(view<View>(again, "stateTextView"))
            AppLauncher.tap(view<View>(ShadowDialog.getLatestDialog(), "sendActionText"))
            waitUntil("lily kept for amy") { server.dressUps.ownedBy(amy).contains(lily) }
            assertEquals(false, server.dressUps.ownedBy(me).contains(lily))
            assertEquals(35L, server.pays.gold[me.id])
            waitUntil("backpack empty") { view<View>(view<View>(again, "subPiecePackageView"), "leftLayout").isShown && !backpack.isShown }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
