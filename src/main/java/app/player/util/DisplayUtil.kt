/*
 * Supplies small display helpers: screen width and dp-to-pixel conversion read the context's
 * display metrics, and getActivity recursively unwraps context wrappers to find the hosting
 * Activity.
 */
package app.player.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.TypedValue

object DisplayUtil {

    /**
     * 获取屏幕宽度
     */
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * Converting dp to px
     */
    fun dp2px(context: Context, dip: Float): Float {
        // Scales by the display density, so 16 dp on a density-2.0 screen gives 32.0 px; the
        // result stays a Float and is not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.resources.displayMetrics)
    }

    /**
     * 从 Context 中获取所属的 Activity
     */
    fun getActivity(context: Context?): Activity? {
        return when (context) {
            null -> {
                null
            }

            is Activity -> {
                context
            }

            is ContextWrapper -> {
                getActivity(context.baseContext)
            }

            else -> {
                null
            }
        }
    }
}
