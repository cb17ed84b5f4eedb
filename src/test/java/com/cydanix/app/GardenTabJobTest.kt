package com.cydanix.app

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.echo.echo_api.adapter.GardenGameListAdapter
import com.cydanix.home.MainFragment
import com.fennevik.R
import com.daltavia.core.uikit.navigationbar.UiKitBottomNavigationBar
import com.cydanix.feature.echo.echo_api.ui.GardenGameListFragment
import com.quararo.game.game_common.dialog.GameGetMorePowerDialog
import com.velneto.game.mining.view.GardenGameTopView
import com.velneto.game.mining.view.GardenGameView
import com.velneto.game.mining.viewholder.TtFriendListViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import session.UserSession
import standin.server.Gardens
import standin.server.Relations

/**
 * From the 贴贴 tab (GardenGameListFragment): the page shows the member's garden and his
 * gold at the top, then his friends' rows (/v1/garden/relation_list). amy's garden is ripe, so her
 * row offers its steal action; a finger on it makes a pick (/v1/garden/pick), which the server
 * keeps: a tenth of her ripe land's gold goes to his garden, and the gold at the top grows by that
 * much when the server tells his garden to reload (GARDEN_REFRESH). The pick costs him energy
 * (体力, shown above his friends' rows as left/the day's); amy is his CP, so the title row's add
 * button offers her reward (/v1/garden/energy), which he claims once (/v1/garden/energy/cp_reward).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class GardenTabJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    /** Drags a finger up [view] by a fifth of its height: its list moves on a little. */
    private fun dragUp(view: View) {
        AppLauncher.idle()
        val area = AppLauncher.visibleArea(view)
        val (from, to) = area.top + area.height() * 0.6f to area.top + area.height() * 0.4f
        val start = SystemClock.uptimeMillis()
        // The finger rests at the end before it lifts, so the list doesn't fling on.
        for (step in 0..12) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 12 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(start, start + step * 80L + (if (step > 10) 300L * (step - 10) else 0L), action,
                area.exactCenterX(), from + (to - from) * step.coerceAtMost(10) / 10f, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        AppLauncher.idle(1_000)
    }

    private fun friendRow(list: RecyclerView, name: String): TtFriendListViewHolder? =
        (0 until list.childCount).mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? TtFriendListViewHolder }
            .firstOrNull { it.mBinding.nameText.text.toString() == name }

    private fun titleRow(list: RecyclerView): GardenGameListAdapter.TtFriendListTitleHolder? =
        (0 until list.childCount).firstNotNullOfOrNull { list.getChildViewHolder(list.getChildAt(it)) as? GardenGameListAdapter.TtFriendListTitleHolder }

    @Test
    fun memberPicksAFriendsRipeGarden() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138320"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138321", nickname = "amy", sex = 2)
            server.relations.bonds.add(Relations.Bond(me, amy, 1, Relations.Keepsake(1, "手链", 10)))
            // amy's rose ripens a second after she plants it, before he logs in.
            val rose = Gardens.Seed(1, "粉玫瑰", 1, 120)
            server.gardens.seeds.add(rose)
            server.gardens.plant(server.gardens.of(amy).lands.take(1), rose)
            server.gardens.of(me).gold = 500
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
            val gold = AppLauncher.view<GardenGameTopView>(page, "topView").binding.textMine
            waitUntil("his gold") { gold.text.toString() == "500" }
            assertEquals("500", AppLauncher.shownText(gold))
            val list = AppLauncher.view<RecyclerView>(page, "listView")
            // His garden heads the list; amy's row follows it, reached by a finger's drag up.
            waitUntil("his garden and amy's row") { list.childCount > 0 && (list.adapter?.itemCount ?: 0) >= 3 }
            val garden = list.getChildViewHolder(list.getChildAt(0)) as GardenGameListAdapter.GardenGameMainHolder
            val game = garden.binding.contentFrame.getChildAt(0) as GardenGameView
            assertTrue("his garden shown", game.isShown)
            // His garden takes the list's width: its first land is on screen in the tab.
            AppLauncher.visibleArea(game.binding.mapAreaBinding.farmlandView.binding.farmlandItem1)
            // A finger moves the list on until amy's row and its steal action show, his garden still above.
            fun stealShown() = friendRow(list, "amy")?.mBinding?.svgaPackageCanStolen?.let {
                val seen = Rect()
                it.isShown && it.getGlobalVisibleRect(seen) && seen.height() == it.height
            } == true
            repeat(10) { if (!stealShown()) dragUp(list) }
            val row = friendRow(list, "amy")!!
            assertEquals("amy", AppLauncher.shownText(row.mBinding.nameText))
            assertTrue("his garden still shown", garden.itemView.isShown)
            // His energy: all of the day's 10 left.
            assertEquals("10/10", AppLauncher.shownText(titleRow(list)!!.binding.titleText))

            Thread.sleep(1100)
            AppLauncher.idle()
            // The steal action's face, its placeholder with its word, stays while no animation plays.
            val steal = row.mBinding.svgaPackageCanStolen
            assertEquals(R.drawable.echo_item_tt_friend_list_svgapackagecanstolen, steal.drawable?.let { shadowOf(it).createdFromResId })
            AppLauncher.tap(steal)
            waitUntil("the pick kept") { server.gardens.picks.isNotEmpty() }
            val pick = server.gardens.picks.single()
            assertEquals(listOf(me.id, amy.id, 12L), listOf(pick.by.id, pick.from.id, pick.gold))
            assertEquals(512L, server.gardens.of(me).gold)
            waitUntil("amy's row picked") { friendRow(list, "amy")?.mBinding?.svgaPackageCanStolen?.visibility == View.GONE }

            // The server tells his garden to reload (GARDEN_REFRESH): the gold at the top grows.
            waitUntil("his gold grown") { gold.text.toString() == "512" }
            assertEquals("512", AppLauncher.shownText(gold))
            assertEquals(9L, server.gardens.energyOf(server.gardens.of(me)))

            // The title row's add button: amy is his CP, so her reward of 20 waits; he claims it.
            Thread.sleep(1100)
            AppLauncher.tap(titleRow(list)!!.binding.ivPowerAdd)
            val dialog = waitFor<GameGetMorePowerDialog>(activity)
            val claim = AppLauncher.view<TextView>(dialog, "priceText")
            waitUntil("reward offered") { claim.text.toString() == "领取" }
            assertEquals("x 20", AppLauncher.shownText(AppLauncher.view(dialog, "descriptionText")))
            Thread.sleep(1100)
            AppLauncher.tap(claim)
            waitUntil("reward claimed") { claim.text.toString() == "已领取" }
            assertEquals("已领取", AppLauncher.shownText(claim))
            assertEquals(29L, server.gardens.energyOf(server.gardens.of(me)))
            // The list reloads: 9 left after the pick, and the 20 claimed.
            waitUntil("his energy grown") { titleRow(list)?.binding?.titleText?.text.toString() == "29/10" }
            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view(dialog, "iconImage"))
            waitUntil("dialog closed") { AppLauncher.find<GameGetMorePowerDialog>(activity) == null }
            assertEquals("29/10", AppLauncher.shownText(titleRow(list)!!.binding.titleText))

            // Asked again the same day, the reward is claimed already.
            Thread.sleep(1100)
            AppLauncher.tap(titleRow(list)!!.binding.ivPowerAdd)
            val again = AppLauncher.view<TextView>(waitFor<GameGetMorePowerDialog>(activity), "priceText")
            waitUntil("reward shown claimed") { again.text.toString() == "已领取" }
            assertEquals("已领取", AppLauncher.shownText(again))
            assertEquals(29L, server.gardens.energyOf(server.gardens.of(me)))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
