/*
 * Drives the move of a room into a family hall end to end under Robolectric. Two accounts are
 * registered on the server that AppLauncher launches; the first heads a family and owns a room the
 * second has joined. The first logs in by phone and enters the room, opens the top bar's menu,
 * picks the transfer row and confirms. The test then waits until the server's room under the
 * family's id lists exactly both members, and until the dialog is gone. The finally block prints
 * the requests the server saw and the paths it left unanswered, then stops it, so a failing wait
 * leaves that trace.
 */
package com.cydanix.app

import android.view.View
import android.widget.TextView
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveSingleBtnDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveTopMenuDialog
import com.cydanix.dranolor.dranolor_api.view.PublicLiveTopView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * The owner of a friends room (mode 20) who heads a family opens the top menu and taps 转移至家族大厅,
 * confirms, and the server takes the room's people (him and amy) to his family's hall.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomTransferFamilyJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun ownerTakesHisRoomToTheFamilyHall() {
        val (server, controller) = AppLauncher.launch()
        try {
            val me = server.accounts.register("13800138295", nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138296", nickname = "amy", sex = 2)
            // Makes this member head of the family; its id is used again at the end to look the
            // hall up as a room on the server.
            val family = server.families.create(me, "星河", "星河", null, 0, null, null)
            val room = server.rooms.open(me, "开黑", 20)
            server.rooms.join(room, amy)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, me.phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)

            // Pauses just over a second before tapping the top bar's menu icon, as the room
            // top-menu test in this document does before each menu tap.
            Thread.sleep(1100)
            AppLauncher.tap(view<View>(view<PublicLiveTopView>(screen, "cydanixTopViewLayout"), "imageView8"))
            // The menu is awaited first so the tap lands on a shown dialog; linearNineteenth is
            // the transfer row.
            AppLauncher.tap(view<View>(waitFor<PublicLiveTopMenuDialog>(activity), "linearNineteenth"))
            val ask = waitFor<PublicLiveSingleBtnDialog>(activity)
            val go = view<TextView>(ask, "confirmButton")
            assertEquals("确定转移", AppLauncher.shownText(go))
            AppLauncher.tap(go)
            waitUntil("room's people in the family hall") {
                // Compares sets, so the members' order doesn't matter but their number does: a
                // third person, or only one of the two, keeps the wait going. A null from byId,
                // before the hall exists, makes the comparison false.
                server.rooms.byId(family.id)?.members?.map { it.id }?.toSet() == setOf(me.id, amy.id)
            }
            waitUntil("dialog closed") { AppLauncher.find<PublicLiveSingleBtnDialog>(activity) == null }
        } finally {
            // Printed whether the test passed or failed, before the server is stopped.
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
