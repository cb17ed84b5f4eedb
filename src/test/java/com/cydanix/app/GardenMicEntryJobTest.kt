package com.cydanix.app

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.feature.echo.echo_api.adapter.GardenGameListAdapter
import com.cydanix.feature.echo.echo_api.ui.GardenGameListFragment
import com.cydanix.home.MainFragment
import com.cydanix.keepsake.databinding.DialogFirstChargeGuideDialogBinding
import com.cydanix.keepsake.dialog.FirstChargeGuideDialog
import com.daltavia.core.uikit.navigationbar.UiKitBottomNavigationBar
import com.velneto.game.mining.databinding.DialogMiningGameBinding
import com.velneto.game.mining.dialog.GardenGameDialog
import com.velneto.game.mining.view.GardenGameView
import com.velneto.game.mining.view.MiningGameNotifyViewForLive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import session.UserSession
import standin.server.Gardens

/**
 * From the 贴贴 tab: a member whose garden is at grade 3 sits in no room, so his garden's
 * on-mic entry shows; a finger on it asks the server for a room (/v1/garden/rec_room), which
 * recommends the fullest open room, and he goes into it. There the room's garden entry opens his
 * garden again, which now offers the first-charge gift (/v1/activity/garden_first_paid_status:
 * the offer runs and he has paid nothing); a finger on it shows the offer with the time it has left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class GardenMicEntryJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    private fun <V : View> findIn(root: View, type: Class<V>): V? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findIn(root.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun goOnMicFromTheGarden() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138330"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            server.gardens.of(me).grade = 3
            val small = server.rooms.open(server.accounts.register("13800138331", nickname = "bob", sex = 1), "闲聊", 25)
            val amy = server.accounts.register("13800138332", nickname = "amy", sex = 2)
            val room = server.rooms.open(amy, "夜聊", 25)
            server.rooms.join(room, server.accounts.register("13800138333", nickname = "cat", sex = 2))
            // The offer ends in a day and a half.
            val ends = System.currentTimeMillis() / 1000 + 36 * 3600
            server.gardens.firstPayOffer = Gardens.FirstPayOffer(null, null, null, "首充礼包", ends)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            val home = waitFor<MainFragment>(activity)
            waitUntil("贴贴 tab shown") {
                AppLauncher.view<UiKitBottomNavigationBar>(home, "bottomNavigationBar").findTabByTag("tab_cydanix")
                    ?.let { it.isShown && it.getGlobalVisibleRect(Rect()) } == true
            }
            // The garden bounces its buttons without end: frames come as the clock moves (GardenPlantJobTest).
            ShadowChoreographer.setPaused(true)
            AppLauncher.tapHomeTab(activity, "tab_cydanix")
            val page = waitFor<GardenGameListFragment>(activity)
            val list = AppLauncher.view<RecyclerView>(page, "listView")
            waitUntil("his garden") { list.childCount > 0 }
            val garden = list.getChildViewHolder(list.getChildAt(0)) as GardenGameListAdapter.GardenGameMainHolder
            val onMic = (garden.binding.contentFrame.getChildAt(0) as GardenGameView).binding.fixBinding.entryView.binding.text
            waitUntil("on-mic entry shown") { onMic.isShown }
            assertEquals("上麦", AppLauncher.shownText(onMic))

            // The server recommends amy's room, the fullest; he goes in.
            Thread.sleep(1100)
            AppLauncher.tap(onMic)
            val screen = waitFor<PublicLiveFragment>(activity)
            waitUntil("he is in amy's room") { room.members.any { it.id == me.id } }
            assertEquals(room.id, screen.getRoomId())
            assertTrue("not in bob's room", small.members.none { it.id == me.id })

            // The room's garden entry opens his garden, which offers the first charge.
            val entry = view<MiningGameNotifyViewForLive>(screen, "rvMoonMining")
            waitUntil("garden entry shown") { entry.visibility == View.VISIBLE && entry.hasOnClickListeners() }
            Thread.sleep(1100)
            AppLauncher.tap(entry)
            val dialog = waitFor<GardenGameDialog>(activity)
            val game = findIn((AppLauncher.bindingOf(dialog) as DialogMiningGameBinding).gameContainer, GardenGameView::class.java)!!
            val firstCharge = game.binding.fixBinding.entryView.binding.firstRecharge
            waitUntil("first-charge entry shown") { firstCharge.isShown }
            assertTrue("he paid nothing", server.pays.orders.none { it.member.id == me.id && it.paid })
            Thread.sleep(1100)
            AppLauncher.tap(firstCharge)
            val offer = waitFor<FirstChargeGuideDialog>(activity)
            val left = (AppLauncher.bindingOf(offer) as DialogFirstChargeGuideDialogBinding).tvCountDown
            waitUntil("time left shown") { left.text.startsWith("距离充值福利实效还剩 1天 11:") }
            assertTrue(AppLauncher.shownText(left).startsWith("距离充值福利实效还剩 1天 11:"))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
