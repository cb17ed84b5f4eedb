/*
 * Converts between screen coordinates and a view's own coordinates using View.getLocationOnScreen,
 * returning a position with size, a screen Rect, or adjusted points.
 */
package app.common

import android.graphics.PointF
import android.graphics.Rect
import android.view.View

object ViewLocationHelper {

    fun getViewLocation(view: View): ViewLocationData {
        var location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        return ViewLocationData(x, y, view.width, view.height)
    }

    fun getScreenRect(view: View): Rect {
        var location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        // Right and bottom are x + width and y + height, so they lie just past the view's last
        // pixel.
        return Rect(x, y, x + view.width, y + view.height)
    }

    /**
     * Mutates the passed object in place and returns the same instance; width and height stay
     * unchanged. Example: view at (100, 200) and screen point (150, 260) give (50, 60).
     */
    fun toRelativeLocation(view: View, screenLocation: ViewLocationData): ViewLocationData {
        val viewLocation = getViewLocation(view)
        screenLocation.apply {
            x -= viewLocation.x
            y -= viewLocation.y
        }
        return screenLocation
    }

    /**
     * Also modifies the given PointF in place, so a caller keeping the screen point needs its own
     * copy.
     */
    fun toRelativePoint(view: View, screenLocation: PointF): PointF {
        val viewLocation = getViewLocation(view)
        screenLocation.apply {
            x -= viewLocation.x.toFloat()
            y -= viewLocation.y.toFloat()
        }
        return screenLocation
    }

    data class ViewLocationData(var x: Int, var y: Int, var width: Int, var height: Int)
}
