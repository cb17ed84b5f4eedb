package app.common

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.core.graphics.ColorUtils
import app.util.DisplayUtils

/**
 * Status bar measurements for screens that draw under the status bar.
 */
object StatusBarUtils {
    val instance: StatusBarUtils get() = this

    /**
     * The status bar height in pixels; 0 when the platform does not define it.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = DisplayUtils.getStatusBarHeight()

    /** Paints the status bar [color] at [alpha] (0-255). */
    @JvmStatic
    fun setStatusBarColor2(activity: Activity, color: Int, alpha: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ColorUtils.setAlphaComponent(color, alpha.coerceIn(0, 255))
    }

    /** Light status bar icons again (for a dark status bar): drops the light-status-bar flag. */
    @JvmStatic
    fun resetStatusBarDarkMode(activity: Activity) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
