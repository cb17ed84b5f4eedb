package com.cydanix.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.view.PublicLiveInputView
import com.daltavia.business.gift.effect.view.GiftBaseEffect
import com.daltavia.business.gift.view.panel.panel.GiftRoomPanel
import com.daltavia.business.gift.view.panel.subpanel.adapter.GiftClassicAdapter
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import session.UserSession
import standin.server.DressUps
import standin.server.GiftEffectRoutes

/**
 * Gift effects in the room: the member sends a gift from the room's gift panel. The room hands the
 * sent gift to the app's effect view (MainActivity's); before it plays, the gift's effect file is
 * looked up on the server (gift_info) and its file fetched and unpacked; the effect view gets the
 * gift as an SVGA effect on that file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomGiftEffectJobTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun sentGiftFetchesItsEffectAndPlaysIt() {
        val (server, controller) = AppLauncher.launch()
        try {
            val me = server.accounts.register("13800138260", nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138261", nickname = "amy", sex = 2)
            val room = server.rooms.open(amy, "夜聊", 25)
            server.roomSessions.seatsOf(room)[1] = amy
            server.pays.gold[me.id] = 100
            server.dressUps.shop.add(DressUps.Item(7, "rose", "live_play_blind_box", 30))
            GiftEffectRoutes.publish(server, 7, zipOf("gift_id_7.svga" to "svga of gift 7".toByteArray()))
            // The remote config, fetched after login, lets effects come over plain http (the stand-in's).
            server.config.add("tt_gift_config", JsonParser.parseString("""{"support_low_resolution_effects":true}"""))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, me.phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            AppLauncher.idle(300)
            AppLauncher.tap(view<View>(view<PublicLiveInputView>(screen, "inputView"), "secondIcon"))
            val panel = waitFor<GiftRoomPanel>(activity)
            AppLauncher.idle(500)
            val pager = view<RecyclerView>(view<View>(panel, "subClassicView3"), "pagerView")
            var items = emptyList<GiftClassicAdapter.GiftHolder>()
            waitUntil("gifts listed") {
                items = (0 until pager.childCount).map { pager.getChildViewHolder(pager.getChildAt(it)) as GiftClassicAdapter.GiftHolder }
                    .filter { it.nameText.text.isNotEmpty() }
                items.isNotEmpty()
            }
            AppLauncher.tap(items.first().itemLayout)
            AppLauncher.tap(view<View>(panel, "stateTextView"))
            AppLauncher.tap(view<View>(ShadowDialog.getLatestDialog(), "sendActionText"))
            waitUntil("gift kept for amy") { server.dressUps.ownedBy(amy).isNotEmpty() }

            // The effect view is handed the gift only after its effect was looked up on the server.
            var effect: GiftBaseEffect? = null
            waitUntil("effect view plays the gift") {
                effect = activity.mGiftEffect?.getEffectContainer()?.let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
                    ?.filterIsInstance<GiftBaseEffect>()?.firstOrNull()
                effect?.mData != null
            }
            assertEquals(listOf("7"), server.requestsTo("/member-asset/v1/gift_info").map { it.param("gift_id") }.distinct())
            assertEquals(7, effect!!.mData!!.gift!!.id)
            assertEquals(amy.id, effect!!.mData!!.target?.id)
            // Its effect file was fetched from the server, unpacked, and plays as an SVGA effect.
            assertTrue(server.requestsTo(GiftEffectRoutes.filePath(7)).isNotEmpty())
            assertEquals(GiftSend.GiftType.SVGA, effect!!.mData!!.type)
            assertEquals("svga of gift 7", File(effect!!.mData!!.effect!!.svgaEffectAbsPath!!).readText())
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }

    private fun zipOf(vararg files: Pair<String, ByteArray>): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip -> files.forEach { (name, bytes) -> zip.putNextEntry(ZipEntry(name)); zip.write(bytes); zip.closeEntry() } }
        return out.toByteArray()
    }
}
