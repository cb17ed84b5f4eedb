package cn.com.cydanix.feature.maskedball.maskedball_api.manager

import android.content.Context

/**
 * The room kept running while it is minimised: its LiveMaskManager (room, IM and voice) stays here
 * until the member opens the room again or closes it. The small floating window (SmallTeamFloatView)
 * is built, but nothing in the first commit adds it to a screen, so nothing is drawn over other
 * screens; its close button closes the room kept here.
 */
object FloatWindowManager {
    private var manager: LiveMaskManager? = null
    private var showing = false

    /** This manager, under the name the floating window reaches it by. */
    val helper: FloatWindowManager
        get() = this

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

    /** The floating window's close button: the window goes and the room kept here with it. */
    fun setCloseVisible(visible: Boolean) {
        if (!visible) closeFloatView(false)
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
