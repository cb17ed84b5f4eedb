package config

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.log4.Logger2

/**
 * Pages opened from a live room (the profile, the appeal page) call this in onCreate: when the
 * page is destroyed, the return to the room is written to the app log with the page's name.
 * What more the first build tracked here is not in the code (see the member report).
 */
fun trackExitRoom(owner: LifecycleOwner) {
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            Logger2.info("ExitRoomTracker", "page closed: ${owner.javaClass.simpleName}")
        }
    })
}
