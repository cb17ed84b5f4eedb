package com.cydanix.app

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveInputPwdOrQmDialog
import com.cydanix.dranolor.dranolor_api.view.DranoLorTopFloatViewTie
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import com.fennevik.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import session.UserSession
import java.net.URLEncoder

/**
 * The knock: at a locked room he taps 敲门 in its password dialog; the owner, in her room
 * (played through the server), sees him in her knock list and lets him in (同意); his app shows her
 * answer at the top, whose 同意 takes him into the room without the password.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class KnockDoorJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    private fun toast() = ShadowToast.getLatestToast()?.let { (AppLauncher.bindingOf(it) as CoreCommonToastBinding).messageView.text.toString() }

    @Test
    fun ownerLetsTheKnockerIn() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138214"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138215", nickname = "amy", sex = 2).apply { accessToken = "amy-token" }
            val room = server.rooms.open(amy, "夜聊", 25)
            server.roomSessions.passwords[room.id] = "2468"
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            EnterVoiceRoomJobTest.enterRoom(room.id)
            val dialog = waitFor<PublicLiveInputPwdOrQmDialog>(activity)
            AppLauncher.tap(AppLauncher.view<TextView>(dialog, "secondButton"))
            waitUntil("knocked") { toast() == "敲门成功" }

            // Her room's knock list shows him; she lets him in.
            @Suppress("UNCHECKED_CAST")
            val knocking = RoomMessageJobTest.callAs(server, amy, "v1/room_intimate/knock_door_list?room_id=${room.id}", null) as List<Map<String, Any?>>
            assertEquals(listOf(me.id), knocking.map { it["id"] })
            RoomMessageJobTest.callAs(server, amy, "v1/room_intimate/knock_door_answer?room_id=${room.id}&target=${URLEncoder.encode(me.id, "UTF-8")}&type=1", null)

            // His app shows her answer at the top, and the room now lets him in.
            val container = activity.findViewById<ViewGroup>(R.id.main_activity_container)
            var answer: DranoLorTopFloatViewTie? = null
            waitUntil("her answer shown") {
                answer = (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<DranoLorTopFloatViewTie>().firstOrNull()
                answer != null
            }
            assertEquals("amy同意了你的敲门", AppLauncher.shownText(AppLauncher.view(answer!!, "textView1")))
            // Its 同意 (reply_join's accept) takes him in.
            val accept = AppLauncher.view<ImageView>(answer!!, "imageView1")
            assertEquals(R.drawable.friend_live_invite_top_follow_tie_invitetopimage1, shadowOf(accept.drawable).createdFromResId)
            AppLauncher.tap(accept)
            waitFor<PublicLiveFragment>(activity)
            assertEquals(listOf(amy.id, me.id), room.members.map { it.id })
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
