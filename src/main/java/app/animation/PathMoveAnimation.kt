/*
 * Animation that moves a view along a path: each frame turns interpolated time into a distance
 * along the path, places the view there and rotates it in proportion.
 */
package app.animation

import android.graphics.Path
import android.graphics.PathMeasure
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class PathMoveAnimation(private val path: Path, private val rotation: Float, val view: View) :
    Animation() {

    private val pathMeasure = PathMeasure(path, false)
    private val position = FloatArray(2)
    private val tangent = FloatArray(2)

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        pathMeasure.getPosTan(pathMeasure.length * interpolatedTime, position, tangent)
        // Centers the view horizontally on the path point, while its top edge sits on the point;
        // e.g. rotation 90 reaches 45 degrees halfway.
        view.x = position[0] - view.measuredWidth / 2
        view.y = position[1]
        view.rotation = rotation * interpolatedTime
    }
}
