package com.cydanix.app

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.pretendcp.adapter.PublicLivePretendCpLoveValueListAdapter
import com.cydanix.dranolor.dranolor_api.pretendcp.dialog.PublicLivePretendCpAnnounceSceneDialog
import com.cydanix.dranolor.dranolor_api.pretendcp.dialog.PublicLivePretendCpChangeProcessBottomDialog
import com.cydanix.dranolor.dranolor_api.pretendcp.dialog.PublicLivePretendCpChangeProcessConfirmDialog
import com.cydanix.dranolor.dranolor_api.pretendcp.dialog.PublicLivePretendCpMembersSceneDialog
import com.cydanix.dranolor.dranolor_api.pretendcp.view.PublicLiveLeaguePretendCpMicContainer
import app.config6.ConfigManager
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.PretendCps

/**
 * The family party room's pretend-CP game: the host of the game enters his family's room
 * (/friend/live) while it plays pretend CP (show type 16, phase 12 "CP牵手留念"); the room places the
 * pretend-CP seat container. He taps its love-value icon: the pairing dialog lists the game's pairs
 * with their love values (/live/v1/family/fake_cp_list); he taps "公布场景" on a pair and confirms
 * the scene in the publish-love dialog: the server keeps the publication with the pair and the
 * scene's level (/live/v1/family/publish_love), and the pairing dialog opened again shows the pair
 * published ("已发布").
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class FamilyPairingJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    /**
     * Taps the container's love-value icon (a second after the last tap, as the icon drops taps
     * within a second of the last one, NoDoubleClickListener) and gives the pairing dialog's first
     * pair's row.
     */
    private fun pairRow(activity: FragmentActivity, container: View): PublicLivePretendCpLoveValueListAdapter.LoveValueItem {
        val icon = container.findViewById<View>(DranoLorApiConstants.iv_top_love_value)
        Thread.sleep(1100)
        AppLauncher.tap(icon)
        val list = AppLauncher.view<RecyclerView>(waitFor<PublicLivePretendCpMembersSceneDialog>(activity), "recyclerView")
        waitUntil("the game's pair listed") { list.findViewHolderForAdapterPosition(0) != null }
        return list.findViewHolderForAdapterPosition(0) as PublicLivePretendCpLoveValueListAdapter.LoveValueItem
    }

    @Test
    fun hostPublishesAPairsLove() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138620"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138621", nickname = "amy", sex = 2)
            val bob = server.accounts.register("13800138622", nickname = "bob", sex = 1)
            val family = server.families.create(amy, "星光一队", "星", null, 1, "一起唱歌", null)
            family.members.addAll(listOf(me, bob))
            val room = server.rooms.openFamilyRoom(family)
            server.rooms.join(room, bob)
            server.roomSessions.seatsOf(room).putAll(mapOf(3 to bob, 7 to amy))
            val game = PretendCps.Game(801, me, 12, 3, 7).also { it.pairs.add(PretendCps.Pair(bob, amy, 520)) }
            server.pretendCps.games[room.id] = game
            server.config.add("live_pretend_cp_config", JsonParser.parseString(
                """{"scene_list":[{"name":"海边","lv":1,"love_val":100},{"name":"摩天轮","lv":2,"love_val":500},{"name":"教堂","lv":3,"love_val":1000}]}"""))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            waitUntil("configuration fetched") { ConfigManager.getConfigPref().get()?.live_pretend_cp_config != null }

            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            val frame = screen.mBinding!!.root.findViewById<FrameLayout>(R.id.fl_mic_container)
            waitUntil("pretend-CP container placed") { frame.getChildAt(0) is PublicLiveLeaguePretendCpMicContainer }
            val container = frame.getChildAt(0)
            val title = container.findViewById<TextView>(DranoLorApiConstants.tv_confession_title)
            waitUntil("phase 12 shown") { title.visibility == View.VISIBLE && title.text.toString() == "CP牵手留念" }

            val row = pairRow(activity, container)
            assertEquals(listOf("520", "公布场景"), listOf(AppLauncher.shownText(row.getLoveValueText()!!), AppLauncher.shownText(row.getActionButton()!!)))
            AppLauncher.tap(row.getActionButton()!!)
            val publish = waitFor<PublicLivePretendCpAnnounceSceneDialog>(activity)
            assertEquals("确定为bob&amy公布场景么？", AppLauncher.shownText(AppLauncher.view(publish, "tvTitle")))
            assertEquals("Lv2 摩天轮", AppLauncher.shownText(AppLauncher.view(publish, "tvSceneName")))
            AppLauncher.tap(AppLauncher.view(publish, "btnConfirm"))

            waitUntil("publication kept") { server.pretendCps.publications.isNotEmpty() }
            val kept = server.pretendCps.publications.single()
            assertEquals(listOf(me.id, 2, bob.id, amy.id), listOf(kept.by.id, kept.lv, kept.male.id, kept.female.id))
            waitUntil("publish-love dialog closed") { AppLauncher.find<PublicLivePretendCpAnnounceSceneDialog>(activity) == null }

            val pairing = waitFor<PublicLivePretendCpMembersSceneDialog>(activity)
            AppLauncher.tap(AppLauncher.view(pairing, "closeIcon"))
            waitUntil("pairing dialog closed") { AppLauncher.find<PublicLivePretendCpMembersSceneDialog>(activity) == null }
            val again = pairRow(activity, container)
            waitUntil("pair shown published") { again.getActionButton()?.text.toString() == "已发布" }
            assertEquals("已发布", AppLauncher.shownText(again.getActionButton()!!))

            // The host moves the game on to 甜蜜表白 (切换流程, 甜蜜表白, 确定).
            AppLauncher.tap(container.findViewById(DranoLorApiConstants.tv_change_process))
            val phases = waitFor<PublicLivePretendCpChangeProcessBottomDialog>(activity)
            assertEquals("甜蜜表白", AppLauncher.shownText(AppLauncher.view(phases, "text1")))
            AppLauncher.tap(AppLauncher.view(phases, "text1"))
            val send = AppLauncher.view<TextView>(waitFor<PublicLivePretendCpChangeProcessConfirmDialog>(activity), "cancelButton")
            assertEquals("确定", AppLauncher.shownText(send))
            AppLauncher.tap(send)
            waitUntil("phase kept") { game.progress == 14 }
            val step = container.findViewById<TextView>(DranoLorApiConstants.tv_step_title)
            waitUntil("phase 14 shown") { step.visibility == View.VISIBLE && step.text.toString() == "甜蜜表白" }
            assertEquals("甜蜜表白", AppLauncher.shownText(step))

            // He names bob, on the men's seat 3, to confess next (select_pairing): 甜蜜告白 with bob.
            val people = container.findViewById<RecyclerView>(DranoLorApiConstants.rv_select_people)
            // The men's seats 3 to 6 in order, bob on the first.
            waitUntil("men's seats listed") { people.childCount == 4 }
            val bobRow = people.getChildAt(0).findViewById<TextView>(DranoLorApiConstants.memberNameId)
            assertEquals("bob", AppLauncher.shownText(bobRow))
            AppLauncher.tap(bobRow)
            waitUntil("pairing kept") { game.micNum == 3 && game.progress == 10 }
            waitUntil("phase 10 shown") { step.text.toString() == "甜蜜告白" }
            assertEquals(listOf("甜蜜告白", "bob\n选择告白对象"), listOf(AppLauncher.shownText(step),
                AppLauncher.shownText(container.findViewById(DranoLorApiConstants.tv_sub_step_title))))

            // For bob he picks amy, on the women's seat 7 (switch_definite_mic): the game waits for her answer.
            waitUntil("women's seats listed") { people.getChildAt(0)?.findViewById<TextView>(DranoLorApiConstants.memberNameId)?.text.toString() == "amy" }
            AppLauncher.tap(people.getChildAt(0).findViewById(DranoLorApiConstants.memberNameId))
            waitUntil("choice kept") { game.otherMicNum == 7 && game.progress == 11 }
            val ask = container.findViewById<TextView>(DranoLorApiConstants.tv_ask)
            waitUntil("询问 shown") { ask.visibility == View.VISIBLE }
            assertEquals("甜蜜告白", AppLauncher.shownText(step))
            // He asks her (pairs_inquiry).
            AppLauncher.tap(ask)
            waitUntil("asking kept") { game.asked }

            // The host closes the game with the bar's close button (fake_cp_mode ope 2).
            val close = container.findViewById<View>(DranoLorApiConstants.iv_close)
            assertEquals(View.VISIBLE, close.visibility)
            AppLauncher.tap(close)
            waitUntil("game closed") { server.pretendCps.games[room.id] == null }
            waitUntil("pretend-CP container gone") { frame.getChildAt(0) !is PublicLiveLeaguePretendCpMicContainer }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
