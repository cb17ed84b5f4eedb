/*
 * Covers an owner closing an empty seat of his six-seat room through the seat menu, and shares its
 * setup through the companion. enterOwnRoom registers the owner and amy, opens and joins the room,
 * logs in and enters, then hands the server, room, activity and room screen to a body; the server
 * is stopped however the body ends. seat reaches a seat item of the plain mic container by
 * reflection, and openSeatMenu taps that seat's avatar and waits for the owner menu. The test taps
 * the close entry, waits for the server's nature 2 on seat 3, the seat's closed mark and the
 * menu's dismissal, then reopens the menu to read the other label.
 */
package com.cydanix.app

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.app.RoomSeatContainerJobTest.Companion.field
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveOwnerMenuDialog
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMicItemView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.Rooms
import standin.server.StandInServer

/**
 * The owner of a six-seat room (mode 20) taps empty seat 3; the seat menu's 设置闭麦位 closes it
 * (/v1/room_intimate/set_mic_nature): the server keeps it closed, the seat shows it, and the menu opened again on
 * seat 3 offers 取消闭麦位. (Its 邀请上麦: RoomSeatInviteJobTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomSeatCloseJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()

        /**
         * Calls getItem<micNum> reflectively on the frame's first child, so micNum is used as the
         * getter suffix unchanged, with no minus one as in RoomSeatContainerJobTest.seat.
         * getMethod throws if the container has no such getter.
         */
        fun seat(screen: PublicLiveFragment, micNum: Int) = PublicLiveMicContainer::class.java.getMethod("getItem$micNum")
            .invoke(screen.requireView().findViewById<FrameLayout>(R.id.fl_mic_container).getChildAt(0)) as PublicLiveMicItemView

        /** The seat menu of [micNum], opened by a tap on the empty seat. */
        fun openSeatMenu(activity: FragmentActivity, screen: PublicLiveFragment, micNum: Int): PublicLiveOwnerMenuDialog {
            Thread.sleep(1100)
            // The avatar view is reached by its field name, because the item exposes no getter for
            // it here.
            AppLauncher.tap(field<View>(seat(screen, micNum), "mPublicLiveMicAvatarView"))
            return waitFor<PublicLiveOwnerMenuDialog>(activity)
        }

        /** The owner (by [phone]) logged in and in his six-seat room, with amy in it. */
        fun enterOwnRoom(phone: String, body: (StandInServer, Rooms.Room, FragmentActivity, PublicLiveFragment) -> Unit) {
            val (server, controller) = AppLauncher.launch()
            try {
                val me = server.accounts.register(phone, nickname = "me", sex = 1)
                val room = server.rooms.open(me, "夜聊", 20)
                // amy is only joined; no seat is put for her, so seat 3 stays empty for the menu.
                server.rooms.join(room, server.accounts.register("13800138799", nickname = "amy", sex = 2))
                val activity = controller.get()
                AppLauncher.logInByPhone(activity, server, phone)
                waitUntil("logged-in session") { UserSession.isLogin() }
                EnterVoiceRoomJobTest.enterRoom(room.id)
                // The body gets the room screen only after waitFor has found it, so the seat
                // helpers can read its views straight away.
                body(server, room, activity, waitFor<PublicLiveFragment>(activity))
            } finally {
                println("stand-in server requests: ${server.requests}")
                println("stand-in server unanswered paths: ${server.unanswered}")
                server.stop()
            }
        }
    }

    @Test
    fun ownerClosesAnEmptySeatFromTheSeatMenu() = enterOwnRoom("13800138790") { server, room, activity, screen ->
        val menu = openSeatMenu(activity, screen, 3)
        val close = AppLauncher.view<TextView>(menu, "buttonSetting")
        assertEquals("设置闭麦位", AppLauncher.shownText(close))
        AppLauncher.tap(close)
        // micNatures maps room id to seat number to nature. The safe call keeps the wait going
        // while the room has no entry yet, and 2 is the value this test takes as closed.
        waitUntil("seat 3 closed on the server") { server.roomInvitations.micNatures[room.id]?.get(3) == 2 }
        waitUntil("seat 3 shows it closed") { field<View>(seat(screen, 3), "mIvMicClose").isShown }
        waitUntil("menu closed") { AppLauncher.find<PublicLiveOwnerMenuDialog>(activity) == null }
        // The menu is reopened only after the first one has closed; its label now follows the
        // seat's closed state.
        val again = openSeatMenu(activity, screen, 3)
        assertEquals("取消闭麦位", AppLauncher.shownText(AppLauncher.view(again, "buttonSetting")))
    }
}
