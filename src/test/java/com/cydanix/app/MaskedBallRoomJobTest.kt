package com.cydanix.app

import android.Manifest
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.router.Router2
import cn.com.cydanix.feature.maskedball.maskedball_api.LiveMaskFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.ChatRoomMessageBean
import cn.com.cydanix.feature.maskedball.maskedball_api.list.fragment.LiveGroupListFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.mask_chat.MaskChatFragment
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import session.UserSession
import standin.server.Accounts
import standin.server.LiveGroups
import standin.server.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The masked-ball room. From the list the app opens (/mask/listRootFragment), the member
 * taps a room and enters it: the room is read (masked_rooms/enter) and its NIM chat room entered
 * through the NIM stand-in. The follow button follows the room. A chat line goes to the server,
 * which sends it on to the chat room, where a second member in the room (tom's own pull) receives
 * it and the sender's chat shows it; tom's line reaches the member's chat; a blank line is not
 * sent. The member applies for a mic seat from the bottom mic button (withdraws it and applies
 * again), the owner (lily's own call) agrees, and the room's mic change reaches the member's
 * screen, which shows the member on an open mic. The owner's invitation to a seat opens the invite
 * dialog, whose acceptance takes the seat. On the seat the mic button closes and opens the
 * member's mic (mic/switch). The exit button leaves the room and its chat room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class MaskedBallRoomJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun enterFromTheListChatAndTakeTheMicTheOwnerGrants() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13700137310"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val lily = server.accounts.register("13700137311", nickname = "lily", sex = 2).apply { accessToken = "lily-token" }
            val tom = server.accounts.register("13700137312", nickname = "tom", sex = 1).apply { accessToken = "tom-token" }
            server.liveGroups.tags.add(LiveGroups.Tag("11", "交友"))
            server.liveGroups.rooms.add(LiveGroups.Room("r1", "11", "今晚聊聊天", lily))
            val room = server.maskRooms.open(server, "r1", lily, "今晚聊聊天")
            // The owner and tom are in the room, each with their own NIM client.
            callAs(server, lily, "nim/chatroom/enter", "room_id=${room.chatRoomId}")
            callAs(server, tom, "v3/smallteams/masked_rooms/enter", json = """{"room_id":"r1","n_type":1}""")
            callAs(server, tom, "nim/chatroom/enter", "room_id=${room.chatRoomId}")

            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The list the app opens; the member taps the room.
            Router2.build("/mask/listRootFragment").navigate()
            val list = waitFor<LiveGroupListFragment>(activity)
            val grid = list.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            waitUntil("the room in the grid") { grid.adapter?.itemCount == 1 }
            AppLauncher.idle()
            AppLauncher.tap(grid.findViewHolderForAdapterPosition(0)!!.itemView)

            val screen = waitFor<LiveMaskFragment>(activity)
            waitUntil("in the room's chat room") { me.id in room.members.keys && me.id in server.nimChatRooms.room(room.chatRoomId).online }
            waitUntil("the room shown") { screen.maskRoomDetail?.getMemberById(lily.id) != null }
            assertEquals("今晚聊聊天", AppLauncher.shownText(screen.requireView().findViewById<android.widget.TextView>(R.id.live_mask_name_tv)))

            // The follow button follows the room: kept by the server, and the button goes.
            val follow = screen.requireView().findViewById<View>(R.id.live_mask_follow_bt)
            assertEquals(View.VISIBLE, follow.visibility)
            AppLauncher.tap(follow)
            waitUntil("the room followed") { me.id in room.followers && follow.visibility == View.GONE }

            // A chat line: kept by the server, received by tom in the chat room, shown in the member's chat.
            val input = screen.requireView().findViewById<EditText>(R.id.live_input_edit_et)
            val send = screen.requireView().findViewById<View>(R.id.live_input_send_bt)
            // The bottom bar's input entry opens the input bar.
            AppLauncher.tap(screen.requireView().findViewById<View>(R.id.live_mask_bottom_edit_bt))
            AppLauncher.type(input, "大家好")
            AppLauncher.tap(send)
            waitUntil("the line at the server") { room.lines.any { it.from.id == me.id && it.content == "大家好" } }
            val tomGot = pull(server, tom, room.chatRoomId).filter { it.get("type").asString == "text" }
            assertEquals(listOf(me.id to "大家好"), tomGot.map { it.get("from").asString to it.get("content").asString })
            waitUntil("the line in the chat") { chat(screen).any { it.chatRoomMsg?.content == "大家好" } }

            // Tom's line reaches the member's chat.
            callAs(server, tom, "v3/smallteams/masked_rooms/messages?room_id=r1&type=text", json = """{"meta":{"content":"欢迎"}}""")
            waitUntil("tom's line in the chat") { chat(screen).any { it.chatRoomMsg?.content == "欢迎" && it.chatRoomMsg?.fromAccount == tom.id } }

            // A blank line is not sent.
            Thread.sleep(1100)
            val sentBefore = server.requestsTo("/v3/smallteams/masked_rooms/messages").size
            AppLauncher.type(input, "   ")
            AppLauncher.tap(send)
            AppLauncher.idle(500)
            assertEquals(sentBefore, server.requestsTo("/v3/smallteams/masked_rooms/messages").size)
            assertEquals(2, room.lines.size)

            // The member applies for a seat; the owner agrees; the screen shows the member on an open mic.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
            AppLauncher.tap(screen.requireView().findViewById<View>(R.id.live_mask_bottom_mic_bt))
            waitUntil("the application at the server") { room.members[me.id]?.applyState == 1 }
            // The button now withdraws it; the member withdraws and applies again.
            val applyText = screen.requireView().findViewById<android.widget.TextView>(R.id.live_mask_bottom_apply_tv)
            val cancelLabel = screen.getString(R.string.live_mask_cancel_apply)
            waitUntil("the button offers to withdraw") { AppLauncher.shownText(applyText) == cancelLabel }
            Thread.sleep(1100)
            AppLauncher.tap(screen.requireView().findViewById<View>(R.id.live_mask_bottom_mic_bt))
            waitUntil("the application withdrawn") { room.members[me.id]?.applyState == 0 && AppLauncher.shownText(applyText) == screen.getString(R.string.live_group_apply_button) }
            Thread.sleep(1100)
            AppLauncher.tap(screen.requireView().findViewById<View>(R.id.live_mask_bottom_mic_bt))
            waitUntil("the application again") { room.members[me.id]?.applyState == 1 && AppLauncher.shownText(applyText) == cancelLabel }
            waitUntil("the owner's side counts it") {
                pull(server, lily, room.chatRoomId).any { it.get("type").asString == "custom" && it.get("attach").asString.contains("\"request_mic_count\":1") }
            }
            callAs(server, lily, "v3/smallteams/masked_rooms/mic/apply/review", "room_id=r1&member_id=${URLEncoder.encode(me.id, "UTF-8")}&type=1")
            assertEquals(1, room.members[me.id]?.micState)
            waitUntil("the member on an open mic") { screen.maskRoomDetail?.getMemberById(me.id)?.mic_state == 1 }
            val micState = screen.requireView().findViewById<View>(R.id.imageMicState)
            waitUntil("the mic button shows the open mic") { micState.visibility == View.VISIBLE }
            assertTrue(screen.maskRoomDetail!!.isInMic(me.id))

            // The owner takes the member off the seat and invites the member back: the invitation
            // (a one-to-one message) opens the invite dialog, and accepting takes the seat again.
            callAs(server, lily, "v3/smallteams/masked_rooms/mic/exit", "room_id=r1&target_id=${URLEncoder.encode(me.id, "UTF-8")}")
            waitUntil("the member off the mic") { screen.maskRoomDetail?.getMemberById(me.id)?.mic_state == 3 }
            callAs(server, lily, "v3/smallteams/masked_rooms/mic/invite", "room_id=r1&member_id=${URLEncoder.encode(me.id, "UTF-8")}")
            var invite: android.app.Dialog? = null
            waitUntil("the invite dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }.also { invite = it } != null }
            assertEquals("lily", AppLauncher.shownText(invite!!.findViewById<android.widget.TextView>(R.id.tv_nickname)))
            AppLauncher.tap(invite!!.findViewById<View>(R.id.tv_positive))
            waitUntil("the member back on an open mic") { room.members[me.id]?.micState == 1 && screen.maskRoomDetail?.getMemberById(me.id)?.mic_state == 1 }

            // On the seat the mic button closes the member's mic and opens it again.
            val micButton = screen.requireView().findViewById<View>(R.id.live_mask_bottom_mic_bt)
            Thread.sleep(1100)
            AppLauncher.tap(micButton)
            waitUntil("the mic closed") { room.members[me.id]?.micState == 2 && screen.maskRoomDetail?.getMemberById(me.id)?.mic_state == 2 }
            Thread.sleep(1100)
            AppLauncher.tap(micButton)
            waitUntil("the mic open again") { room.members[me.id]?.micState == 1 && screen.maskRoomDetail?.getMemberById(me.id)?.mic_state == 1 }

            // Leaving: off the seat, out of the room and its chat room.
            AppLauncher.tap(screen.requireView().findViewById<View>(R.id.live_mask_exit_bt))
            waitUntil("out of the room") { me.id !in room.members.keys && me.id !in server.nimChatRooms.room(room.chatRoomId).online }
            assertTrue(pull(server, tom, room.chatRoomId).any { it.get("type").asString == "custom" && it.get("attach").asString.contains("QUIT_ROOM") })
        } finally {
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }

    /** The messages in the room's chat list, newest first. */
    private fun chat(screen: LiveMaskFragment): List<ChatRoomMessageBean> {
        val chat = screen.childFragmentManager.fragments.filterIsInstance<MaskChatFragment>().single()
        val f = MaskChatFragment::class.java.getDeclaredField("mMsgList").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (f.get(chat) as List<ChatRoomMessageBean>).toList()
    }

    /** What [member]'s own NIM client pulls from the chat room. */
    private fun pull(server: StandInServer, member: Accounts.Member, chatRoomId: String): List<JsonObject> {
        val data = request(server, member, "GET", "nim/chatroom/messages?room_id=$chatRoomId&after=0", null, null)
        return data!!.asJsonObject.getAsJsonArray("list").map { it.asJsonObject }
    }

    /** [member]'s own client: a POST to the stand-in with the member's token (a form or a JSON body). */
    private fun callAs(server: StandInServer, member: Accounts.Member, path: String, form: String? = null, json: String? = null) =
        request(server, member, "POST", path, form, json)

    private fun request(server: StandInServer, member: Accounts.Member, method: String, path: String, form: String?, json: String?): com.google.gson.JsonElement? {
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", member.accessToken)
        if (method == "POST") {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", if (json != null) "application/json" else "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write((json ?: form ?: "").toByteArray()) }
        }
        val reply = JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
        assertEquals(reply.toString(), 0, reply.get("code").asInt)
        return reply.get("data")
    }
}
