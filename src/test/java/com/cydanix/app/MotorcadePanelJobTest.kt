/*
 * Checks that the room's motorcade task popup shows figures derived from the server's panel
 * answer. The room gets two drives and two tasks, and a second room with a higher task score fixes
 * the rank and the gap. After the member taps the task entry, the test reads the popup's text
 * views and its task rows. The popup is a PopupWindow, so it is reached through Robolectric's
 * shadow application rather than through the fragment manager.
 */
package com.cydanix.app

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.fleet.adapter.PublicLiveFleetTaskListAdapter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.Motorcades

/**
 * In a voice room (entered as EnterVoiceRoomJobTest enters it) the member taps the room's
 * motorcade task entry (PublicLiveFleetTaskEnterView); the app asks the server for the room's
 * motorcade panel (/live/v1/rooms/motorcade/panel) and the popup shows the room's driving time
 * today, its tasks with their progress, and its score with its rank and the gap to the room above.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class MotorcadePanelJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun taskEntryShowsTheRoomsMotorcadePanel() {
        val (server, controller) = AppLauncher.launch()
        try {
            val me = server.accounts.register("13800138340", nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138341", nickname = "amy", sex = 2)
            val bob = server.accounts.register("13800138342", nickname = "bob", sex = 1)
            val room = server.rooms.open(amy, "车队", 25)
            val other = server.rooms.open(bob, "赛车", 25)
            // Drives of 30 and 45 minutes add up to the 75 in the duration text.
            server.motorcades.drivesOf(room).addAll(listOf(30, 45))
            // Task scores of 10 and 5 give this room a total of 15; the other room's 40 ranks
            // above it, which yields rank 2 and a gap of 40 − 15 = 25.
            server.motorcades.tasksOf(room).addAll(listOf(Motorcades.Task("开车30分钟", 10, 20), Motorcades.Task("邀请3人上车", 5, 15)))
            server.motorcades.tasksOf(other).add(Motorcades.Task("开车30分钟", 40, 40))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, me.phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            val entry = screen.mBinding!!.guardianTaskEnterView
            // isShown waits for the entry and every ancestor to be visible before the tap.
            waitUntil("task entry shown") { entry.isShown }
            AppLauncher.tap(entry)

            val app = shadowOf(RuntimeEnvironment.getApplication())
            // latestPopupWindow is null until some popup is shown, so the safe call keeps the wait
            // polling.
            waitUntil("task popup shown") { app.latestPopupWindow?.isShowing == true }
            val popup = app.latestPopupWindow.contentView
            // Exactly one panel request is expected, and its room_id parameter must be this room's
            // id.
            assertEquals(listOf(room.id.toString()), server.requestsTo("/live/v1/rooms/motorcade/panel").map { it.param("room_id") })
            assertEquals("今日已开车时长： 75/120分钟", AppLauncher.shownText(popup.findViewById(R.id.tv_duration)))
            assertEquals("总分（排名）：15分（2）", AppLauncher.shownText(popup.findViewById(R.id.tv_total_score)))
            assertEquals("距上一名还差25分", AppLauncher.shownText(popup.findViewById(R.id.tv_gap_score)))
            val tasks = popup.findViewById<RecyclerView>(R.id.rv_task_list)
            // Two rows are expected, one per task seeded for this room; the other room's task must
            // not appear.
            waitUntil("tasks listed") { tasks.childCount == 2 }
            // In each row scoreView holds the task name and descView its progress as score/target,
            // in the order the tasks were added.
            assertEquals(
                listOf("开车30分钟" to "10/20", "邀请3人上车" to "5/15"),
                (0 until 2).map { (tasks.getChildViewHolder(tasks.getChildAt(it)) as PublicLiveFleetTaskListAdapter.FleetTaskItemViewHolder).let { h -> AppLauncher.shownText(h.scoreView) to AppLauncher.shownText(h.descView) } },
            )
        } finally {
            // Paths the server had no answer for are printed to help when a wait times out.
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
