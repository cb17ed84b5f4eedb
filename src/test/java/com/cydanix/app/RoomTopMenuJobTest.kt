package com.cydanix.app

import android.view.View
import android.widget.EditText
import app.base2.EventBus
import app.route.args.DialogArgs
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.dialog.DranoLorRoomCommonDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveEditRoomInfoDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveTopMenuDialog
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMessageView
import com.cydanix.dranolor.dranolor_api.view.PublicLiveTopView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * Through the room's top menu: the owner of a league room (mode 25) opens the top menu (the top bar's "...")
 * and taps "清屏": the app asks the server to clear the room's
 * messages (clear_screen_msg); the server keeps none and the room's chat shows none. A room name he
 * changes in the edit dialog and leaves by its clear icon is offered for saving, and 保存 sends it. Then he leaves
 * the room by 退出房间 (/v1/room_intimate/quit_room): the server no longer counts him in the room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomTopMenuJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun ownerClearsTheScreenFromTheTopMenu() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138260"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138261", nickname = "amy", sex = 2).apply { accessToken = "amy-token" }
            val room = server.rooms.open(me, "夜聊", 25)
            server.rooms.join(room, amy)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            // amy's message, sent from her own client, arrives in the room's chat through the socket.
            waitUntil("socket open") { server.sockets.isOpen(me) }
            RoomMessageJobTest.callAs(server, amy, "v1/room_intimate/send_msg?room_id=${room.id}", """{"meta":{"content":"大家好"}}""")
            val chat = AppLauncher.view<PublicLiveMessageView>(screen, "rvMessage")
            val messages = AppLauncher.view<RecyclerView>(chat, "messageRecyclerView")
            waitUntil("amy's message shown") { messages.adapter?.itemCount == 1 }

            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view<View>(AppLauncher.view<PublicLiveTopView>(screen, "cydanixTopViewLayout"), "imageView8"))
            val menu = waitFor<PublicLiveTopMenuDialog>(activity)
            AppLauncher.tap(AppLauncher.view<View>(menu, "linearSecond"))
            waitUntil("messages cleared on the server") { server.requestsTo("/v1/room_intimate/clear_screen_msg").isNotEmpty() && server.roomSessions.messagesOf(room).isEmpty() }
            waitUntil("chat cleared") { messages.adapter?.itemCount == 0 }
            waitUntil("menu closed") { AppLauncher.find<PublicLiveTopMenuDialog>(activity) == null }

            // 设置 asks for the room's edit dialog by this event. A changed name, left by the clear
            // icon, asks whether to save it, and 保存 sends it (/v1/room_intimate/edit).
            EventBus.post(DialogArgs("edit_info"))
            val edit = waitFor<PublicLiveEditRoomInfoDialog>(activity)
            val name = AppLauncher.view<EditText>(edit, "nameEdit")
            name.text.clear()
            AppLauncher.type(name, "晚安")
            AppLauncher.tap(AppLauncher.view<View>(edit, "clearIcon"))
            val prompt = waitFor<DranoLorRoomCommonDialog>(activity)
            AppLauncher.tap(AppLauncher.view<View>(prompt, "stateButton"))
            waitUntil("edited name sent") {
                server.requestsTo("/v1/room_intimate/edit").any { it.json?.get("title_theme")?.asString == "晚安" }
            }
            waitUntil("edit dialog closed") { AppLauncher.find<PublicLiveEditRoomInfoDialog>(activity) == null }

            fun openMenu(): PublicLiveTopMenuDialog {
                Thread.sleep(1100)
                AppLauncher.tap(AppLauncher.view<View>(AppLauncher.view<PublicLiveTopView>(screen, "cydanixTopViewLayout"), "imageView8"))
                return waitFor<PublicLiveTopMenuDialog>(activity)
            }

            // 退出房间: he leaves the room; the server no longer has him there and the room closes.
            val quitMenu = openMenu()
            assertEquals("退出房间", AppLauncher.shownText(AppLauncher.view(quitMenu, "textThird")))
            AppLauncher.tap(AppLauncher.view<View>(quitMenu, "linearQuit"))
            waitUntil("left the room on the server") { room.members.none { it.id == me.id } }
            waitUntil("room page closed") { AppLauncher.find<PublicLiveFragment>(activity) == null }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
