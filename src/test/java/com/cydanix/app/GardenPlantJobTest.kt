package com.cydanix.app

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.velneto.game.mining.adapter.GardenGamePlantAdapter
import com.velneto.game.mining.databinding.DialogMiningGameBinding
import com.velneto.game.mining.databinding.ViewMiningGameItemNormalUnlockBinding
import com.velneto.game.mining.dialog.GardenGameDialog
import com.velneto.game.mining.view.GardenGameFarmlandItemView
import com.velneto.game.mining.view.GardenGamePlantView
import com.velneto.game.mining.view.GardenGameView
import com.velneto.game.mining.view.MiningGameNotifyViewForLive
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import session.UserSession
import standin.server.Gardens

/**
 * A logged-in member in a voice room taps the room's garden entry, which opens the garden
 * game (GardenGameDialog) with an empty open land,
 * taps 种植, picks the unlocked seed from the seeds on offer, and the land is planted: the server
 * keeps the seed in the land and the land shows its flower.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class GardenPlantJobTest {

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

    private inline fun <reified V : View> findView(root: View): V? = findIn(root, V::class.java)

    /** The flower of a land: the view its unlocked layout shows once something grows there. */
    private fun flowerOf(land: GardenGameFarmlandItemView): View? {
        val field = land.javaClass.getDeclaredField("vsNormalUnlockBinding").apply { isAccessible = true }
        return (field.get(land) as? ViewMiningGameItemNormalUnlockBinding)?.animationViewFlower
    }

    @Test
    fun plantASeed() {
        // The garden bounces its buttons without end: frames come as the clock moves, as on a
        // device, not all at once (which would never let the clock move on).
        ShadowChoreographer.setPaused(true)
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138140"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val room = server.rooms.open(server.accounts.register("13800138149", nickname = "amy", sex = 2), "夜聊", 25)
            server.gardens.seeds.addAll(listOf(Gardens.Seed(1, "粉玫瑰", 3600, 120), Gardens.Seed(2, "金盏花", 7200, 300, locked = true)))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The garden opens from its entry in a voice room (the room's garden entry component).
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            val entry = view<MiningGameNotifyViewForLive>(screen, "rvMoonMining")
            waitUntil("garden entry shown") { entry.visibility == View.VISIBLE && entry.hasOnClickListeners() }
            AppLauncher.tap(entry)
            val dialog = waitFor<GardenGameDialog>(activity)
            val game = findView<GardenGameView>((AppLauncher.bindingOf(dialog) as DialogMiningGameBinding).gameContainer)!!
            val farmland = game.binding.mapAreaBinding.farmlandView.binding
            waitUntil("empty land to plant") { farmland.countText.text.toString() == "种植" && farmland.countText.isShown }
            assertEquals("种植", AppLauncher.shownText(farmland.countText))
            assertEquals(View.GONE, flowerOf(farmland.farmlandItem1)?.visibility)

            Thread.sleep(1100)
            AppLauncher.tap(farmland.countText)
            var picker: RecyclerView? = null
            waitUntil("seeds shown") {
                findView<GardenGamePlantView>(game)?.binding?.recyclerView?.also { picker = it }?.let { it.adapter?.itemCount == 2 && it.childCount > 0 } == true
            }
            Thread.sleep(1100)
            AppLauncher.tap((picker!!.getChildViewHolder(picker!!.getChildAt(0)) as GardenGamePlantAdapter.ItemViewHolder).binding.contentContainer)

            val land = server.gardens.of(me).lands.first()
            waitUntil("seed planted") { land.status == 1 }
            assertEquals("粉玫瑰", land.seed?.name)
            waitUntil("flower shown") { flowerOf(farmland.farmlandItem1)?.visibility == View.VISIBLE }
            assertEquals(View.GONE, findView<GardenGamePlantView>(game)?.visibility)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
