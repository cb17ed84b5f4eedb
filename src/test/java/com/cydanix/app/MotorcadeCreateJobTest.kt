/*
 * Drives a whole motorcade cycle in a Robolectric test against the server that AppLauncher.launch
 * returns. It seeds two accounts, a room in show type 18 and the car_queue configuration, then
 * logs in, enters the room, fills the create dialog and disbands the fleet again, checking both
 * the server's records and the app's room state at each stage. The private pick helper serves both
 * lists the create dialog opens, so it has to be called right after the tap that opens one of
 * them. Each UI or network step is awaited through waitUntil or waitFor before anything is
 * asserted, and the finally block stops the server even when a step throws.
 */
package com.cydanix.app

import android.Manifest
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config6.ConfigManager
import app.live.room.DranoLorState
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.fleet.dialog.PublicLiveFleetCreateDialog
import com.cydanix.dranolor.dranolor_api.fleet.dialog.PublicLiveFleetSelectGameDialog
import com.daltavia.core.common.databinding.CoreCommonToastBinding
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
import org.robolectric.shadows.ShadowToast
import session.UserSession

/**
 * Motorcades: in a room in fleet mode (show type 18) a member taps the fleet area's create button,
 * names his fleet in the create dialog and picks its area and game from the lists the remote
 * configuration gives (car_queue); the server forms the fleet with him as its leader
 * (/live/v1/rooms/motorcade/create). Then he disbands it with the fleet area's dismiss button
 * (/live/v1/rooms/motorcade/disband).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class MotorcadeCreateJobTest {

    companion object {
        /**
         * JUnit needs a static method for BeforeClass, and JvmStatic turns the companion function
         * into one; it runs once, before the test method.
         */
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    /** Picks [name] in the area or game list the create dialog opened, and submits it. */
    private fun pick(activity: androidx.fragment.app.FragmentActivity, name: String) {
        // The picker is a dialog of its own, so it is awaited on the activity rather than looked
        // up inside the create form's view.
        val picker = waitFor<PublicLiveFleetSelectGameDialog>(activity)
        val rows = picker.requireView().findViewById<RecyclerView>(R.id.fleet_select_game_list)
        var row: android.view.View? = null
        // Rows are bound after the list appears, so the search over the currently attached
        // children is repeated until one of them shows the name; a row that is not laid out on
        // screen is never seen, and the wait would time out.
        waitUntil("row $name") {
            row = (0 until rows.childCount).map { rows.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(com.cydanix.dranolor.dranolor_api.DranoLorApiConstants.nameText)?.text?.toString() == name }
            row != null
        }
        AppLauncher.tap(row!!)
        // Tapping fleet_select_game_state_text submits the selected row. The wait below matters
        // because the caller opens the next picker right away, and waitFor would otherwise find
        // this one still attached.
        AppLauncher.tap(picker.requireView().findViewById(R.id.fleet_select_game_state_text))
        waitUntil("picker closed") { AppLauncher.find<PublicLiveFleetSelectGameDialog>(activity) == null }
    }

    @Test
    fun memberCreatesAndDisbandsAMotorcade() {
        // launch returns the server and the activity controller as a pair; all later steps sit
        // inside try so the server is stopped whatever fails.
        val (server, controller) = AppLauncher.launch()
        try {
            val me = server.accounts.register("13800138350", nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138351", nickname = "amy", sex = 2)
            // amy opens the room, so me enters it as a member, not its owner.
            val room = server.rooms.open(amy, "车队", 25)
            server.roomShows.showTypes[room.id] = 18
            // The configuration offers two areas and two games; each pick below must name an entry
            // from these lists, and is_switch_on has to be true for the configuration wait after
            // login to end.
            server.config.add("tt_ab_switch", JsonParser.parseString(
                """{"car_queue":{"is_switch_on":true,"area_list":[{"area_name":"QQ"},{"area_name":"微信"}],"game_list":[{"game_name":"王者荣耀"},{"game_name":"金铲铲"}]}}"""))
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, me.phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            // Waiting on the stored configuration, not only on the session, ensures the car_queue
            // lists are present before the create dialog reads them.
            waitUntil("configuration fetched") { ConfigManager.getActiveConfigPref().get()?.tt_ab_switch?.car_queue?.is_switch_on == true }

            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            val fleetArea = screen.requireView().findViewById<FrameLayout>(R.id.fl_mic_container)
            // isShown is true only when btn_create and all of its ancestors are visible, so this
            // waits until the fleet area is actually on screen.
            waitUntil("fleet area shown") { fleetArea.findViewById<FrameLayout>(R.id.btn_create)?.isShown == true }
            AppLauncher.tap(fleetArea.findViewById(R.id.btn_create))

            val dialog = waitFor<PublicLiveFleetCreateDialog>(activity)
            val form = dialog.requireView()
            AppLauncher.type(form.findViewById<EditText>(R.id.nameInput), "周末开黑")
            // 4/15 is the count of the four characters just typed against a limit of fifteen.
            assertEquals("4/15", AppLauncher.shownText(form.findViewById(R.id.countText)))
            // typeText opens the area list and settingText the game list; each pick must follow
            // its own tap.
            AppLauncher.tap(form.findViewById(R.id.typeText))
            pick(activity, "QQ")
            AppLauncher.tap(form.findViewById(R.id.settingText))
            pick(activity, "王者荣耀")
            assertEquals("QQ", AppLauncher.shownText(form.findViewById(R.id.typeText)))
            assertEquals("王者荣耀", AppLauncher.shownText(form.findViewById(R.id.settingText)))
            AppLauncher.tap(form.findViewById(R.id.createButton))

            // The fleet is confirmed on the server first; single() would throw if the tap had
            // produced a second fleet.
            waitUntil("fleet formed") { server.motorcades.fleets.size == 1 }
            val fleet = server.motorcades.fleets.single()
            // Comparing one list checks name, area, games and leader together and prints all four
            // values when any of them differs.
            assertEquals(listOf("周末开黑", "QQ", "王者荣耀", me.id), listOf(fleet.name, fleet.area, fleet.games, fleet.leader.id))
            waitUntil("create dialog closed") { AppLauncher.find<PublicLiveFleetCreateDialog>(activity) == null }
            waitUntil("created toast") {
                // getLatestToast is null until a toast is shown, which keeps the wait looping; its
                // view is read through CoreCommonToastBinding to reach the message text.
                ShadowToast.getLatestToast()?.let { (AppLauncher.bindingOf(it) as CoreCommonToastBinding).messageView.text.toString() } == "创建车队成功"
            }
            // The app counts as inside the fleet once the current room's ext.pk_id equals the id
            // the server gave the fleet.
            waitUntil("in the fleet") { DranoLorState.instance.currentRoom?.ext?.pk_id == fleet.id }

            AppLauncher.tap(fleetArea.findViewById(R.id.btn_dismiss))
            waitUntil("fleet disbanded") { server.motorcades.fleets.isEmpty() }
            waitUntil("fleet left") { DranoLorState.instance.currentRoom == null }
            // Exactly one disband request must have been sent, and its id parameter must be the
            // fleet's id as a string.
            assertTrue(server.requestsTo("/live/v1/rooms/motorcade/disband").map { it.param("id") } == listOf(fleet.id.toString()))
        } finally {
            // Paths the server had no answer for are printed to help when a wait times out.
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
