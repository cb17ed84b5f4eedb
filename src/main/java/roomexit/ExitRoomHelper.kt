package roomexit

import android.app.Activity
import com.imuxuan.floatingview.FloatingView

/**
 * After a room is left from its floating window: the window's container is detached from the
 * page it was attached to (DranoLorFloatManager.showFloatView attaches it).
 */
object ExitRoomHelper {
    fun onExit(activity: Activity?) {
        if (activity != null) {
            FloatingView.get().detach(activity)
        }
    }
}
