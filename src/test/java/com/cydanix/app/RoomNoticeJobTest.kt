package com.cydanix.app

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveNoticeDetailDialog
import com.cydanix.dranolor.dranolor_api.view.PublicLiveTopView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * The room's notice: the owner of a league room (mode 25) taps the top bar's notice tab ("联盟公告"); the notice
 * dialog shows the notice the server keeps for the room. He writes a new one and submits it (edit_slogan with
 * bulletin_board): the server keeps it and the dialog closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomNoticeJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun ownerEditsTheRoomNotice() {
        val (server, controller) = AppLauncher.launch()
        try {
            val me = server.accounts.register("13800138295", nickname = "me", sex = 1)
            val room = server.rooms.open(me, "联盟大厅", 25)
            server.roomNotices.of(room)["bulletin_board"] = "周五晚上八点开黑"
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, me.phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            val tab = view<TextView>(view<PublicLiveTopView>(screen, "cydanixTopViewLayout"), "stateTextView6")
            waitUntil("notice tab shown") { tab.isShown && tab.text.toString() == "联盟公告" }

            Thread.sleep(1100)
            AppLauncher.tap(tab)
            val dialog = waitFor<PublicLiveNoticeDetailDialog>(activity)
            val input = view<EditText>(dialog, "inputContent")
            waitUntil("notice shown") { input.text.toString() == "周五晚上八点开黑" }
            assertEquals("周五晚上八点开黑", AppLauncher.shownText(input))
            // The old notice cleared with the dialog's clear button, the new one typed.
            AppLauncher.tap(view<View>(dialog, "imageClear"))
            AppLauncher.type(input, "  周六下午三点连麦  ")
            AppLauncher.tap(view<View>(dialog, "textSubmit"))
            waitUntil("notice kept on the server") { server.roomNotices.of(room)["bulletin_board"] == "周六下午三点连麦" }
            waitUntil("dialog closed") { AppLauncher.find<PublicLiveNoticeDetailDialog>(activity) == null }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
