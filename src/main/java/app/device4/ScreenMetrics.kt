/*
 * Returns a pixel width, taken from the current window's bounds on API 30 and later, and from the
 * default display's real size on older versions.
 */
package app.device4

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager

object ScreenMetrics {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getScreenWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            wm.currentWindowMetrics.bounds.width()
        } else {
            val point = Point()
            wm.defaultDisplay.getRealSize(point)
            point.x
        }
    }
}
