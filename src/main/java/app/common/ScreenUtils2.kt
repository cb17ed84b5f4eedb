package app.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

/**
 * Screen sizes and dp to px conversion, from the context's display metrics (the system's when
 * there is no context).
 */
object ScreenUtils2 {

    private fun metrics(context: Context? = null): DisplayMetrics =
        (context?.resources ?: Resources.getSystem()).displayMetrics

    /** Sets the context's resources to the default density adaptation (1pt = 1dp) before its dp sizes are converted. */
    @JvmStatic
    fun adjustForContext(context: Context?) {
        context?.resources?.let { ui.adapter.ScreenAdapter.adaptToDensity(it) }
    }

    /** dp转px, truncated toward zero. */
    @JvmStatic
    fun dp2px(dp: Number): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics()).toInt()

    @JvmStatic
    fun dpToPx(dp: Number): Int = dp2px(dp)

    @JvmStatic
    fun dp(dp: Number): Int = dp2px(dp)

    @JvmStatic
    fun dpToPixel(dp: Number): Int = dp2px(dp)

    @JvmStatic
    fun dip2px(context: Context?, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)).toInt()

    /** px转dp, truncated toward zero. */
    @JvmStatic
    fun pxToDp(px: Number): Int = (px.toFloat() / metrics().density).toInt()

    /** Screen width of the system display metrics. */
    @JvmStatic
    val screenWidth: Int
        get() = metrics().widthPixels

    @JvmStatic
    fun getDisplayWidth(context: Context?): Int = getScreenWidth(context)

    @JvmStatic
    fun getDisplayHeight(context: Context?): Int = getScreenHeight(context)

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    @JvmStatic
    fun screenWidth(context: Context?): Int = getScreenWidth(context)

    @JvmStatic
    fun getWidth(context: Context?): Int = getScreenWidth(context)

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels

    @JvmStatic
    fun getHeight(context: Context?): Int = getScreenHeight(context)

    @JvmStatic
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getStatusBarHeight(context: Context?): Int = systemDimen(context, "status_bar_height")

    @JvmStatic
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getNavigationBarHeight(context: Context?): Int = systemDimen(context, "navigation_bar_height")

    /** Whether the activity's window is shorter than the real display by a navigation bar. */
    @JvmStatic
    fun hasNavigationBar(activity: Activity): Boolean {
        val display = activity.windowManager.defaultDisplay
        val real = DisplayMetrics()
        val shown = DisplayMetrics()
        display.getRealMetrics(real)
        display.getMetrics(shown)
        return real.heightPixels - shown.heightPixels > 0 || real.widthPixels - shown.widthPixels > 0
    }

    @SuppressLint("DiscouragedApi")
    private fun systemDimen(context: Context?, name: String): Int {
        val res = context?.resources ?: Resources.getSystem()
        val id = res.getIdentifier(name, "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
