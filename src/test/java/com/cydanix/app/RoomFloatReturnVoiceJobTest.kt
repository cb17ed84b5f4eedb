package com.cydanix.app

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.live.room.DranoLorState
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.app.RoomSeatContainerJobTest.Companion.tapSeat
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveTopMenuDialog
import com.cydanix.dranolor.dranolor_api.view.PublicLiveTopView
import com.cydanix.feature.echo.echo_api.ui.TtPartyRoomFragment
import com.cydanix.feature.echo.echo_api.ui.TtPartyRoomListFragment
import com.imuxuan.floatingview.FloatingView
import im.zego.zegoexpress.ZegoExpressEngine
import live.common.AudienceRole as ClientRole
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSession

/**
 * A member on a seat stays heard when he comes back to the room from its float window. He enters the voice
 * room from the Party tab, takes seat 6, minimizes the room (the top menu's 最小化) and opens it again from the float
 * window: the engine is still in the room's channel, he still speaks, his microphone open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomFloatReturnVoiceJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun memberOnASeatStillSpeaksBackFromTheFloatWindow() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800139740"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800139741", nickname = "amy", sex = 2)
            val room = server.rooms.open(amy, "夜聊", 25)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The Party tab's party page lists the room; a tap on its row enters it.
            AppLauncher.tapHomeTab(activity, "tab_party")
            val tab = waitFor<TtPartyRoomFragment>(activity)
            var rows: RecyclerView? = null
            waitUntil("room row on the party page") {
                rows = tab.childFragmentManager.fragments.filterIsInstance<TtPartyRoomListFragment>()
                    .firstOrNull { it.view != null }?.let { AppLauncher.view<RecyclerView>(it, "recyclerView") }
                (rows?.childCount ?: 0) > 0
            }
            Thread.sleep(1100)
            AppLauncher.tap(rows!!.getChildAt(0))
            val screen = waitFor<PublicLiveFragment>(activity)
            waitUntil("engine in the room's channel") { ZegoExpressEngine.getEngine()?.rooms == setOf(room.channelId) }
            waitUntil("socket open") { server.sockets.isOpen(me) }
            val engine = ZegoExpressEngine.getEngine()
            val rtc = DranoLorState.getRoomManager()!!.rtcService!!
            tapSeat(screen, 6)
            waitUntil("he speaks on seat 6") { server.roomSessions.seatsOf(room)[6]?.id == me.id && rtc.getRole() == ClientRole.MIC_SPEAKER }

            // 最小化: the room goes to the float window; a tap on it opens the room again.
            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view<View>(AppLauncher.view<PublicLiveTopView>(screen, "cydanixTopViewLayout"), "imageView8"))
            AppLauncher.tap(AppLauncher.view<View>(waitFor<PublicLiveTopMenuDialog>(activity), "linearEighth"))
            waitUntil("float window instead of the room") { AppLauncher.find<PublicLiveFragment>(activity) == null && FloatingView.get().view?.isShown == true }
            Thread.sleep(1100)
            AppLauncher.tap(FloatingView.get().view!!)
            waitUntil("room opened again") { AppLauncher.find<PublicLiveFragment>(activity)?.view != null }
            AppLauncher.idle(1000)
            assertEquals(ClientRole.MIC_SPEAKER, rtc.getRole())
            assertFalse(engine.isMicrophoneMuted)
            assertEquals(setOf(room.channelId), engine.rooms)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
