package com.cydanix.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.calnerex.CalneRexConfigRepo
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.core.common.data.live.CalneRexConfigInfo
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.view.PublicLiveIntimacyConnectView
import com.daltavia.business.gift.view.panel.view.GiftHintDialog
import com.daltavia.core.uikit.view.UikitSpineMenuItemView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import session.UserSession
import standin.server.CpPets
import standin.server.Relations

/**
 * The CP pet in a room: bob and amy, a CP with their pet, sit on the male and female guest seats of
 * a three-person room, and the line between their seats shows the pet (its skeleton loaded from
 * the app's assets). A member in the room puts a finger on it: the popup offers the server's
 * interplays. A free one is kept on the pet; a priced one asks first (its price on the dialog) and,
 * confirmed, the server keeps it and takes the price from his gold.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomCpPetJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    private fun <T : View> all(view: View, type: Class<T>): List<T> =
        if (type.isInstance(view)) listOf(type.cast(view))
        else if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it), type) }
        else emptyList()

    @Test
    fun memberPlaysWithTheCpPet() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138641"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val owner = server.accounts.register("13800138642", nickname = "host", sex = 0)
            val bob = server.accounts.register("13800138643", nickname = "bob", sex = 0)
            val amy = server.accounts.register("13800138644", nickname = "amy", sex = 1)
            val room = server.rooms.open(owner, "三人", 24)
            server.rooms.join(room, bob)
            server.rooms.join(room, amy)
            server.roomSessions.seatsOf(room).apply { put(2, bob); put(3, amy) }
            server.relations.bonds.add(Relations.Bond(bob, amy, 1, Relations.Keepsake(301, "同心锁", 200)))
            server.cpPets.dressItems.add(CpPets.DressItem(1, "小猫", 0, 0, slots = mapOf("PET_DRESS_SLOT_ANIMAL" to "cat")))
            server.cpPets.pets.add(CpPets.Pet(bob, amy, 7, "咪咪", dress = mutableListOf(1)))
            server.cpPets.interplayOptions.addAll(listOf(CpPets.InterplayOption(1, "摸摸", 0, 0), CpPets.InterplayOption(2, "小鱼干", 1, 30)))
            server.pays.gold[me.id] = 100L
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)

            var pet: View? = null
            waitUntil("pet shown on the CP line") {
                pet = all(screen.requireView(), PublicLiveIntimacyConnectView::class.java).mapNotNull { it.getSpineView() }
                    .map { AppLauncher.view<View>(it, "spineView") }.firstOrNull { it.isShown }
                pet != null
            }
            val app = shadowOf(RuntimeEnvironment.getApplication())
            fun touch(type: Int) {
                Thread.sleep(1100)
                AppLauncher.tap(pet!!)
                waitUntil("interplay popup") { app.latestPopupWindow?.isShowing == true }
                val items = all(app.latestPopupWindow.contentView, UikitSpineMenuItemView::class.java)
                assertEquals(listOf(1, 2), items.map { it.data?.type })
                Thread.sleep(1100)
                AppLauncher.tap(items.first { it.data?.type == type })
            }

            // 摸摸 is free: kept on the pet, nothing taken.
            touch(1)
            waitUntil("free interplay kept") { server.cpPets.interplays.size == 1 }
            assertEquals(listOf(1 to 0), server.cpPets.interplays.map { it.option.type to it.cost })
            assertEquals(100L, server.pays.gold[me.id])

            // 小鱼干 costs 30 gold: the dialog shows the price, and confirmed, the server takes it.
            touch(2)
            waitUntil("price dialog") { (ShadowDialog.getLatestDialog() as? GiftHintDialog)?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("30", AppLauncher.shownText(AppLauncher.view<TextView>(dialog, "countText")))
            AppLauncher.tap(AppLauncher.view<View>(dialog, "sendActionText"))
            waitUntil("priced interplay kept") { server.cpPets.interplays.size == 2 }
            assertEquals(listOf(1 to 0, 2 to 30), server.cpPets.interplays.map { it.option.type to it.cost })
            assertEquals(70L, server.pays.gold[me.id])

            // Another pair's pet: its interplay choice is its own, not the first pet's kept one.
            server.cpPets.pets.add(CpPets.Pet(me, owner, 8, "旺财"))
            var other: CalneRexConfigInfo? = null
            CalneRexConfigRepo.fetchPetConfig(8, false) { other = it }
            waitUntil("second pet's interplay choice") { other != null }
            assertEquals(8, other?.pet?.pet_id)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
