/*
 * Converts between dp and pixels and reads the screen size and status bar height from the system
 * display metrics. The metrics are captured once, when the object is first used.
 */
package app.util

import android.annotation.SuppressLint
import android.content.res.Resources

object DisplayUtils {

    private val displayMetrics = Resources.getSystem().displayMetrics;

    private val xdpi = displayMetrics.xdpi;

    private val ydpi = displayMetrics.ydpi;

    @Suppress("unused")
    val screenWidth = displayMetrics.widthPixels

    @JvmStatic
    @Suppress("unused")
    val screenHeight = displayMetrics.heightPixels

    @Suppress("unused")
    val density = displayMetrics.density;


    //方法
    @JvmStatic
    @Suppress("unused")
    fun dp2px(dpValue: Number): Int {
        // Truncates toward zero, so 1.5dp at density 2.75 gives 4 rather than 4.125.
        return (dpValue.toFloat() * density).toInt()
    }

    @JvmStatic
    @Suppress("unused")
    fun px2dp(pixelValue: Number): Float {
        return pixelValue.toFloat() / density
    }


    @JvmStatic
    @SuppressLint("DiscouragedApi")
    fun getStatusBarHeight(): Int {
        val resourceId =
            Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
        var result = 0
        // An identifier of 0 means the dimension was not found, and 0 is returned.
        if (resourceId > 0) {
            result = Resources.getSystem().getDimensionPixelSize(resourceId)
        }
        return result
    }
}
