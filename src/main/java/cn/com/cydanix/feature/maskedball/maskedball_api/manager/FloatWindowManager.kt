package cn.com.cydanix.feature.maskedball.maskedball_api.manager

import android.content.Context

/**
 * The room kept running while it is minimised: its LiveMaskManager (room, IM and voice) stays here
 * until the member opens the room again or closes it. The small floating window itself
 * (SmallTeamFloatView) is not built, so nothing is drawn over other screens.
 */
object FloatWindowManager {
    private var manager: LiveMaskManager? = null
    private var showing = false

    fun prepare() {}

    fun getLiveMaskManager(): LiveMaskManager? = manager

    fun isShowing(): Boolean = showing

    fun showFloatView(context: Context?, liveMaskManager: LiveMaskManager?) {
        manager = liveMaskManager
        showing = liveMaskManager != null
    }

    fun hideFloatView() {
        showing = false
    }

    /** Closes the minimised room: its IM observers and voice channel are let go unless [keepRoom]. */
    fun closeFloatView(keepRoom: Boolean) {
        showing = false
        if (!keepRoom) {
            manager?.unRegisterImObserver()
            manager?.release()
            manager = null
        }
    }
}
