package com.cydanix

import android.view.View

/**
 * Fades a view in (shown, alpha 0 to 1) or out (alpha to 0, then gone).
 */
object ViewAnimUtils {
    private const val FADE_DURATION = 300L

    @JvmStatic
    fun fadeIn(view: View?) {
        view ?: return
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(FADE_DURATION).start()
    }

    @JvmStatic
    fun fadeOut(view: View?) {
        view ?: return
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction {
            view.visibility = View.GONE
        }.start()
    }
}
