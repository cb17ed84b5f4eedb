/*
 * Sets up a mode-24 room: the host owns it, amy sits on mic 3 and the server keeps a type-1 bond
 * between the tester and amy. The test logs in as the male member and takes mic 2 through the
 * container's maleEmptySeat view. It then looks for a relation line in the seats and taps
 * findFemaleButton. It finds the result panel by fragment tag and checks the server's recruit
 * records. connectViews walks the view tree recursively, collecting every
 * PublicLiveIntimacyConnectView under the container.
 */
package com.cydanix.app

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.dialog.RecruitResultDialog
import com.cydanix.dranolor.dranolor_api.view.PublicLiveIntimacyConnectView
import com.cydanix.dranolor.dranolor_api.view.PublicLiveThreeMicContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.Relations

/**
 * A three-person room (mode 24): the room screen gets the three-person mic container, whose female guest
 * seat (mic 3) shows the member the server seated there. A male member (sex 0) taps the empty male guest
 * seat (mic 2): he takes it, the server keeps him there and the seat shows his name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomThreeSeatJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    /** The relation lines of [view]'s seats. */
    private fun connectViews(view: View): List<PublicLiveIntimacyConnectView> =
        if (view is PublicLiveIntimacyConnectView) listOf(view)
        else if (view is ViewGroup) (0 until view.childCount).flatMap { connectViews(view.getChildAt(it)) }
        else emptyList()

    /**
     * The container is fetched again on each call, so a container placed after the room loads is
     * still found. The cast throws ClassCastException if child 0 is another container type.
     */
    private fun container(screen: PublicLiveFragment) =
        screen.requireView().findViewById<FrameLayout>(R.id.fl_mic_container).getChildAt(0) as PublicLiveThreeMicContainer

    @Test
    fun memberTakesTheMaleGuestSeatOfTheThreePersonRoom() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138271"
            val me = server.accounts.register(phone, nickname = "me", sex = 0)
            val owner = server.accounts.register("13800138272", nickname = "host", sex = 0)
            val amy = server.accounts.register("13800138273", nickname = "amy", sex = 1)
            val room = server.rooms.open(owner, "三人", 24)
            server.rooms.join(room, amy)
            // Only mic 3 is filled, which leaves mic 2 empty for the tap.
            server.roomSessions.seatsOf(room).apply { put(3, amy) }
            server.relations.bonds.add(Relations.Bond(me, amy, 1, Relations.Keepsake(301, "同心锁", 200)))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)

            // Safe calls are used here because the binding and its text may still be null while
            // the seats load. Once the wait passes, the assertion can use !!.
            waitUntil("female guest seat shows amy") { container(screen).mBinding?.labelText12?.text?.toString() == "amy" }
            assertEquals("amy", AppLauncher.shownText(container(screen).mBinding!!.labelText12))

            Thread.sleep(1100)
            AppLauncher.tap(container(screen).mBinding!!.maleEmptySeat)
            waitUntil("seat kept") { server.roomSessions.seatsOf(room)[2]?.id == me.id }
            waitUntil("male guest seat shows him") { container(screen).mBinding?.labelText21?.text?.toString() == "me" }
            assertEquals("me", AppLauncher.shownText(container(screen).mBinding!!.labelText21))
            // Map equality checks that exactly seats 2 and 3 are held. A member left on any other
            // seat would make the maps differ.
            assertEquals(mapOf(2 to me.id, 3 to amy.id), server.roomSessions.seatsOf(room).mapValues { it.value.id })

            // He and amy are a CP: the line between their seats shows it.
            waitUntil("relation asked") { server.requestsTo("/members/v1/members/relation_onmic").isNotEmpty() }
            // line is a var so that the wait's lambda can assign it.
            var line: View? = null
            waitUntil("CP line shown") {
                // Each connect view's contentLayout is checked, and the first one that is shown
                // ends the wait.
                line = connectViews(container(screen)).map { AppLauncher.view<View>(it, "contentLayout") }.firstOrNull { it.isShown }
                line != null
            }
            // bondOf throws at the !! if the server holds no bond between him and amy.
            assertEquals(1, server.relations.bondOf(me, amy)!!.type)

            // 寻找女嘉宾 is the owner's: a guest who taps it is refused, and the result panel shows no round.
            Thread.sleep(1100)
            AppLauncher.tap(container(screen).mBinding!!.findFemaleButton)
            var panel: RecruitResultDialog? = null
            waitUntil("recruit panel") {
                // The panel may be a top-level fragment or nested one level down. Each fragment
                // and its children are checked: first their child manager for the
                // "RecruitResultDialog" tag, then their own tag. The first match wins, and as?
                // yields null for any other type.
                panel = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                    .firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag("RecruitResultDialog") ?: it.takeIf { f -> f.tag == "RecruitResultDialog" } } as? RecruitResultDialog
                // The panel only counts as ready once its view exists and the title is filled, so
                // the title is never read before it is bound.
                panel?.view != null && AppLauncher.view<TextView>(panel!!, "titleText").text.isNotEmpty()
            }
            assertEquals("寻找女嘉宾", AppLauncher.shownText(AppLauncher.view<TextView>(panel!!, "titleText")))
            // Recruit keys are pairs whose first element is a member id. No key starting with his
            // id means no round was recorded for him.
            assertTrue(server.roomInvitations.recruits.keys.none { it.first == me.id })
        } finally {
            // The finally block prints the requests and unanswered paths, then stops the server,
            // even when a wait or assertion fails.
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
