/*
 * Checks that a mode-25 room's seat area is the league-ten container and that its owner can lock
 * an empty seat through the seat menu. The companion also supplies the seat helpers that
 * RoomSeatApplyJobTest imports. seat, field and seatImage reach into the container and its seat
 * items by reflection, so they depend on the getter and field names exactly as spelled. The test
 * reads seat 3's drawable as the default, taps the seat, expects the menu's lock button and taps
 * it. It then waits until the server's locked set is exactly {3} and the drawable has turned into
 * the locked one.
 */
package com.cydanix.app

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveOwnerMenuDialog
import com.cydanix.dranolor.dranolor_api.view.PublicLiveEasyMicItemView
import com.cydanix.dranolor.dranolor_api.view.PublicLiveLeagueTenMicContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSession

/**
 * Through the room's seat container: a mode 25 (league) room gets the league-ten container.
 * The owner taps empty seat 3, the seat menu opens ("锁麦"), he locks it (mic_lock): the server keeps the
 * seat locked and the seat shows the lock. (A plain member's tap: RoomSeatApplyJobTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomSeatContainerJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()

        /** Seat [micNum] of the room screen's league-ten container (its item micNum - 1). */
        fun seat(screen: PublicLiveFragment, micNum: Int): PublicLiveEasyMicItemView {
            // Seats are numbered from 1 while the getters start at getItem0, so seat 3 is
            // getItem2. The cast throws ClassCastException when the room's layout places another
            // container type in the frame.
            val frame = screen.requireView().findViewById<FrameLayout>(R.id.fl_mic_container)
            val container = frame.getChildAt(0) as PublicLiveLeagueTenMicContainer
            return PublicLiveLeagueTenMicContainer::class.java.getMethod("getItem${micNum - 1}")
                .invoke(container) as PublicLiveEasyMicItemView
        }

        /**
         * Reads a field declared on the object's own runtime class, not an inherited one, after
         * making it accessible. getDeclaredField throws NoSuchFieldException for a missing name.
         * The cast to T is unchecked, so a wrong T fails only where the value is used.
         */
        fun <T> field(owner: Any, name: String): T {
            val f = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            return f.get(owner) as T
        }

        /** Taps the seat's avatar, as the container's item reports a seat tap. */
        fun tapSeat(screen: PublicLiveFragment, micNum: Int) {
            // Each seat tap waits just over a second first, as the other taps in these tests do.
            Thread.sleep(1100)
            AppLauncher.tap(field<View>(seat(screen, micNum), "mPublicLiveMicAvatarView"))
        }

        /**
         * Returns the resource id the avatar image's drawable was created from, read through
         * Robolectric's shadow, so seat state can be compared with R.drawable ids such as
         * mic_avatar_locked.
         */
        fun seatImage(screen: PublicLiveFragment, micNum: Int): Int {
            val avatar = field<View>(seat(screen, micNum), "mPublicLiveMicAvatarView")
            return shadowOf(AppLauncher.view<ImageView>(avatar, "avatarImage").drawable).createdFromResId
        }
    }

    @Test
    fun ownerLocksAnEmptySeatFromTheSeatMenu() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138250"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val room = server.rooms.open(me, "夜聊", 25)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            // Before any tap the empty seat shows the default avatar, so the later change to the
            // locked drawable comes from the lock.
            assertEquals(R.drawable.mic_avatar_default, seatImage(screen, 3))

            tapSeat(screen, 3)
            val menu = waitFor<PublicLiveOwnerMenuDialog>(activity)
            val lock = AppLauncher.view<TextView>(menu, "buttonBan")
            assertEquals("锁麦", AppLauncher.shownText(lock))
            AppLauncher.tap(lock)
            // Comparing with setOf(3) also shows that no other seat was locked.
            waitUntil("seat locked on the server") { server.roomSessions.lockedSeatsOf(room) == setOf(3) }
            waitUntil("seat shows the lock") { seatImage(screen, 3) == R.drawable.mic_avatar_locked }
        } finally {
            // Runs whether the test passes or fails, so the server's request log is printed and
            // the server is stopped in both cases.
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
