package com.cydanix.app

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.PublicLiveOwnRoomSettingFragment
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveSetPasswordDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveTopMenuDialog
import com.cydanix.dranolor.dranolor_api.view.PasswordEditText
import com.cydanix.dranolor.dranolor_api.view.PublicLiveTopView
import com.daltavia.core.uikit.view.UiKitSwitchButton
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * The owner of his own room (mode 24) sets it up from the top menu (the top bar's "..."): 开启锁房
 * takes a four-digit password (/v1/room_intimate/lock), which the server keeps and asks of others;
 * 房间设置 shows what the room's level allows (/v1/room_intimate/room_config), and its switch mutes
 * the room's chat (/v1/room_intimate/set_room_config), which the server keeps and the page shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomOwnSettingJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun ownerLocksHisRoomAndMutesItsChat() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138270"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val room = server.rooms.open(me, "小屋", 24)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)

            fun openMenu(): PublicLiveTopMenuDialog {
                Thread.sleep(1100)
                AppLauncher.tap(AppLauncher.view<View>(AppLauncher.view<PublicLiveTopView>(screen, "cydanixTopViewLayout"), "imageView8"))
                return waitFor<PublicLiveTopMenuDialog>(activity)
            }

            // 开启锁房: the password dialog takes four digits; the server keeps them.
            AppLauncher.tap(AppLauncher.view<View>(openMenu(), "linearNinth"))
            val lock = waitFor<PublicLiveSetPasswordDialog>(activity)
            AppLauncher.type(AppLauncher.view<EditText>(AppLauncher.view<PasswordEditText>(lock, "passwordEditText"), "passwordInput"), "2468")
            AppLauncher.tap(AppLauncher.view<View>(lock, "cancelButton"))
            waitUntil("room locked") { server.roomSessions.passwords[room.id] == "2468" }
            waitUntil("password dialog closed") { AppLauncher.find<PublicLiveSetPasswordDialog>(activity) == null }
            waitUntil("menu closed") { AppLauncher.find<PublicLiveTopMenuDialog>(activity) == null }

            // 房间设置: a level-1 room may mute its chat but not yet change its background.
            AppLauncher.tap(AppLauncher.view<View>(openMenu(), "linearTenth"))
            val settings = waitFor<PublicLiveOwnRoomSettingFragment>(activity)
            val background = AppLauncher.view<TextView>(settings, "textLabel8")
            waitUntil("room config shown") { background.text.toString() == "Lv.3 可解锁" }
            assertEquals("Lv.1 可解锁", AppLauncher.shownText(AppLauncher.view(settings, "textLabel5")))
            val switch = AppLauncher.view<UiKitSwitchButton>(settings, "switchButton")
            assertEquals(false, switch.isOpened)
            AppLauncher.tap(switch)
            waitUntil("chat muted on the server") { server.ownRoomConfigs.of(room).chatMuted }
            waitUntil("config asked again") { server.requestsTo("/v1/room_intimate/room_config").size == 2 }
            AppLauncher.idle()
            assertEquals(true, switch.isOpened)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
