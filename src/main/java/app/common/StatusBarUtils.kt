package app.common

import android.content.Context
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
}
