package mainevent

import app.encounter.RoomPopupStrategy
import app.event.WelvoMexManager
import app.router.Router2

/**
 * What the home page does when the member's teen mode (WelvoMex) changes: entering it stops the
 * room popups and starts the use-time limit; leaving it resets the limit, rebuilds the home tabs
 * and brings the room popups back.
 */
object TeenModeController {

    /** Listeners the home page registers to rebuild its tabs. */
    private val tabRestorers = LinkedHashSet<() -> Unit>()

    fun addTabRestorer(block: () -> Unit) { tabRestorers.add(block) }

    fun removeTabRestorer(block: () -> Unit) { tabRestorers.remove(block) }

    fun enterWelvoMex() {
        RoomPopupStrategy.dismissPopups()
        Router2.open("/minimize/live/room")
        WelvoMexManager.startTimer()
    }

    fun closeWelvoMex() {
        WelvoMexManager.resetState()
    }

    fun restoreHomeTabs() {
        tabRestorers.toList().forEach { it() }
    }

    fun restoreLiveEntry() {
        RoomPopupStrategy.startPopTimers()
    }
}
