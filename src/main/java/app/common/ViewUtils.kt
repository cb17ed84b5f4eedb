package app.common

import android.app.Activity
import android.view.View

/**
 * Visibility and size helpers for views: show/visible make a view VISIBLE, hide/gone make it GONE,
 * invisible keeps its space; a null view is left alone.
 */
object ViewUtils {

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun visible(view: View?) = show(view)

    @JvmStatic
    fun gone(view: View?) = hide(view)

    @JvmStatic
    fun invisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    /** dp to px, as ScreenUtils2 computes it. */
    @JvmStatic
    fun dp(value: Number): Int = ScreenUtils2.dp(value)

    @JvmStatic
    fun isActivityValid(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed
}
