package com.cydanix.app

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import app.live.room.DranoLorState
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveWeddingReserveDialog
import com.github.gzuliyujiang.wheelpicker.DatimePicker
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import router.Router
import session.UserSession
import java.util.Calendar

/**
 * Wedding hall, booking: a member whose CP the server keeps opens the booking dialog
 * (/wedding/book/dialog, suit 2); it names him as bridegroom and his CP as bride. He picks
 * tomorrow 20:00 in the time picker (the dialog shows it) and books; the server keeps the booking
 * of the pair at that time in suit 2, waiting for review (/live/v1/halls/wedding_book), the
 * dialog closes and says the booking waits for approval. Once the booking is passed, he holds the
 * wedding in the league hall he owns: /change/to/wedding_hall with the booking's id turns his room
 * into a wedding hall (mode 27) for that booking (v1/room_intimate/change_mode).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class WeddingBookJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun cpPairBooksAndHoldsAWedding() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138331"
            val me = server.accounts.register(phone, nickname = "me", sex = 0)
            val amy = server.accounts.register("13800138332", nickname = "amy", sex = 1)
            server.cps.pair(me, amy, 520)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("the member's CP in the session") { UserSession.getMember().cp?.member?.id == amy.id }

            Router.build("/wedding/book/dialog").addParameter("suit_id", 2).execute()
            val dialog = waitFor<PublicLiveWeddingReserveDialog>(activity)
            assertEquals("me\n&\namy", AppLauncher.shownText(view(dialog, "firstText")))

            AppLauncher.tap(view(dialog, "thirdLayout"))
            val picker = ShadowDialog.getLatestDialog() as DatimePicker
            // the day after the first day the picker offers (today), at 20:00: a tap on the day
            // wheel's lower part, then the hour and minute wheels turned by taps to 20 and 00; the
            // dialog then shows the picked time
            val time = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 20); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }
            val day = wheel(picker.wheelLayout.datePicker, "day")
            assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), shown(day))
            turn(day, down = true)
            turnTo(wheel(picker.wheelLayout.timePicker, "hour"), 20, 24)
            turnTo(wheel(picker.wheelLayout.timePicker, "minute"), 0, 60)
            AppLauncher.tap((picker.wheelLayout.parent as ViewGroup).getChildAt(1) as Button)
            assertEquals(
                "${time.get(Calendar.YEAR)}年${time.get(Calendar.MONTH) + 1}月${time.get(Calendar.DAY_OF_MONTH)}日 20:00",
                AppLauncher.shownText(view(dialog, "fifthText"))
            )

            AppLauncher.tap(view(dialog, "thirdText"))
            waitUntil("booking dialog closed") { find<PublicLiveWeddingReserveDialog>(activity) == null }
            val booking = server.weddings.bookings.single()
            assertEquals(
                listOf(me.id, me.id, amy.id, time.timeInMillis / 1000, 2, 1),
                listOf(booking.by.id, booking.bridegroom.id, booking.bride.id, booking.startSeconds, booking.suitId, booking.status)
            )
            waitUntil("approval toast") { latestToast() == "已提交预约，审批中" }

            booking.status = 3 // the server's review passes it
            val hall = server.rooms.open(me, "me的联盟厅", 25)
            EnterVoiceRoomJobTest.enterRoom(hall.id)
            waitFor<PublicLiveFragment>(activity)
            waitUntil("in his hall") { DranoLorState.instance.liveRoom?.id == hall.id.toString() }
            Router.build("/change/to/wedding_hall").addParameter("book_id", booking.id.toString()).execute()
            waitUntil("hall turned wedding hall") { hall.mode == 27 }
            assertEquals(booking, server.weddings.halls[hall.id])
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }

    /** A wheel (NumberPicker) of a platform picker in its spinner mode, by its framework id. */
    private fun wheel(picker: View, name: String): NumberPicker =
        picker.findViewById(Resources.getSystem().getIdentifier(name, "id", "android"))

    /**
     * The value [wheel] shows in its middle while no finger has turned it: its input field. Once
     * turned, the wheel hides the field and draws the value itself (NumberPicker.hideSoftInput).
     */
    private fun shown(wheel: NumberPicker): Int =
        AppLauncher.shownText(wheel.findViewById(Resources.getSystem().getIdentifier("numberpicker_input", "id", "android"))).toInt()

    /** Taps [wheel]'s lower (one step on) or upper part (one step back) and lets it settle. */
    private fun turn(wheel: NumberPicker, down: Boolean) {
        AppLauncher.tapAt(wheel, 0.5f, if (down) 0.85f else 0.15f)
        AppLauncher.drawFrames(wheel.rootView)
    }

    /** Turns a wheel of [size] values that wraps round (a clock's) from what it shows to [value], the short way. */
    private fun turnTo(wheel: NumberPicker, value: Int, size: Int) {
        val on = Math.floorMod(value - shown(wheel), size)
        repeat(if (on <= size / 2) on else size - on) { turn(wheel, down = on <= size / 2) }
    }

    private fun latestToast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        fun text(v: View?): String? = when (v) {
            is TextView -> v.text.toString()
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { text(v.getChildAt(it)) }
            else -> null
        }
        return text(toast.view) ?: ShadowToast.getTextOfLatestToast()
    }
}
