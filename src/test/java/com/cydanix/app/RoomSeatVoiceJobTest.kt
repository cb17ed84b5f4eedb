package com.cydanix.app

import android.Manifest
import android.view.View
import android.widget.TextView
import app.live.room.DranoLorState
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.app.RoomSeatContainerJobTest.Companion.tapSeat
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveTopMenuDialog
import com.cydanix.dranolor.dranolor_api.view.PublicLiveTopView
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoPublishChannel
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
 * A member's voice in a voice room (mode 25) goes through the voice engine. Entering, the room's
 * manager has the engine log into the room's channel (the channel_id and access_token of join_room) as an
 * audience member. He takes seat 6 by finger, with the mic open as the room gives it: the manager switches
 * him to speaking, the engine publishes his stream (under the RTC uid his member id decrypts to), his
 * microphone not muted. He leaves the seat (下麦 on his own card): back to listening, no stream, his
 * microphone muted. He leaves the room (退出房间): the engine holds no room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomSeatVoiceJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun memberOnASeatIsHeardInTheRoomsChannel() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800139730"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800139731", nickname = "amy", sex = 2)
            val room = server.rooms.open(amy, "夜聊", 25)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            waitUntil("engine in the room's channel") { ZegoExpressEngine.getEngine()?.rooms == setOf(room.channelId) }
            val engine = ZegoExpressEngine.getEngine()
            assertEquals(emptyMap<ZegoPublishChannel, String>(), engine.publishing)
            waitUntil("socket open") { server.sockets.isOpen(me) }

            // He takes seat 6: he speaks, his stream published, his microphone open.
            val rtc = DranoLorState.getRoomManager()!!.rtcService!!
            assertEquals(ClientRole.AUDIENCE, rtc.getRole())
            tapSeat(screen, 6)
            waitUntil("seat kept") { server.roomSessions.seatsOf(room)[6]?.id == me.id }
            waitUntil("he speaks") { rtc.getRole() == ClientRole.MIC_SPEAKER }
            val uid = server.fieldCipher.decrypt(me.id)
            waitUntil("his stream published") { uid != null && engine.publishing[ZegoPublishChannel.MAIN]?.endsWith("_$uid") == true }
            assertFalse(engine.isMicrophoneMuted)

            // 下麦 on his own card: he listens, no stream, his microphone muted.
            tapSeat(screen, 6)
            val card = RoomModerationJobTest.shownCard(screen)
            val off = AppLauncher.view<TextView>(card, "textView4")
            waitUntil("下麦 on his card") { off.text.toString() == "下麦" && off.isShown }
            RoomModerationJobTest.tapOnCard(card, off, "seat left") { server.roomSessions.seatsOf(room)[6] == null }
            waitUntil("he listens, his microphone muted") { rtc.getRole() == ClientRole.AUDIENCE && engine.isMicrophoneMuted }
            assertEquals(emptyMap<ZegoPublishChannel, String>(), engine.publishing)
            assertEquals(setOf(room.channelId), engine.rooms)

            // 退出房间: the engine leaves the room's channel.
            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view<View>(AppLauncher.view<PublicLiveTopView>(screen, "cydanixTopViewLayout"), "imageView8"))
            AppLauncher.tap(AppLauncher.view<View>(waitFor<PublicLiveTopMenuDialog>(activity), "linearQuit"))
            waitUntil("left the room on the server") { room.members.none { it.id == me.id } }
            waitUntil("engine in no room") { engine.rooms.isEmpty() }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
