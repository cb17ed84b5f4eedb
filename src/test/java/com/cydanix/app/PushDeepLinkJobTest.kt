package com.cydanix.app

import android.animation.ValueAnimator
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.scene.SceneConfig
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.home.MainFragment
import com.cydanix.member.visitors.fragment.RecentVisitorsFragment
import com.daltavia.base.push.push.getui.DaltaviaGTService
import com.daltavia.base.push.push.vivo.VivoPushReceiver
import com.igexin.sdk.message.GTTransmitMessage
import com.vivo.push.PushClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSession

/**
 * After login the app starts its push channels (the vivo alias is the member) and uploads
 * the id a channel hands it (/members/v1/push/ch/update, kept per member and channel); a
 * Getui pass-through push received in the background shows a notification whose tap opens the
 * page its type names (visitor_recall: the visitors page); a cydanix520:// link to a room opens that
 * room (DeepLinkHandler, /live/join).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class PushDeepLinkJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun pushIdUploadedLinkOpensRoomPushShowsNotification() {
        val (server, controller) = AppLauncher.launch()
        try {
            val app = RuntimeEnvironment.getApplication()
            val phone = "13500135780"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13500135781", nickname = "amy", sex = 2)
            val room = server.rooms.open(amy, "夜聊", 25)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            waitFor<MainFragment>(activity)
            assertEquals("vivo alias bound at login", me.id, PushClient.getInstance(app).alias)

            // The vivo push service hands its registration id; the app reports it.
            VivoPushReceiver().onReceiveRegId(app, "vivo-reg-1")
            waitUntil("push id kept") { server.pushChannels.of(me)["vivo"] == "vivo-reg-1" }

            // A Getui pass-through push arrives while the app is in the background: a notification
            // whose tap opens MainActivity with the push's type (PushIntentAction routes by it).
            controller.pause()
            val service = Robolectric.setupService(DaltaviaGTService::class.java)
            service.onReceiveMessageData(app, GTTransmitMessage().apply {
                messageId = "m1"; taskId = "t1"
                payload = """{"type":"system_msg","intentType":"visitor_recall","title":"有人看了你","desc":"快去看看","notify_id":"78"}""".toByteArray()
            })
            val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            waitUntil("notification shown") { manager.getNotification(78) != null }
            val notification = manager.getNotification(78)
            assertEquals("有人看了你", shadowOf(notification).contentTitle.toString())
            assertEquals("快去看看", shadowOf(notification).contentText.toString())
            val tapped = shadowOf(notification.contentIntent).savedIntent
            assertEquals("com.cydanix.MainActivity", tapped.component?.className)
            assertEquals("action_push", tapped.action)
            assertEquals("visitor_recall", tapped.getStringExtra("intent_params_type"))
            assertEquals("system_msg", tapped.getStringExtra("intent_msg_type"))
            // The tap (MainActivity.onNewIntent -> MainFragment.pushIntent -> PushIntentAction) opens
            // the visitors page for a visitor_recall push. Animator durations are off, as on a test
            // device: the home's endless bounce would otherwise redraw the whole screen each frame.
            ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
            controller.resume()
            controller.newIntent(tapped)
            waitFor<RecentVisitorsFragment>(activity)

            // A link to a room, delivered to MainActivity (whose onNewIntent hands ACTION_VIEW intents
            // to the home's ttSchema), opens it.
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("cydanix520://${SceneConfig.appId}/video_live/play_room?roomId=${room.id}")))
            val roomScreen = waitFor<PublicLiveFragment>(activity)
            assertEquals(room.id, roomScreen.getRoomId())
            assertTrue("joined", room.members.any { it.id == me.id })
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
