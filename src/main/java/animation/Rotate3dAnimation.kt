package animation

import android.graphics.Camera
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Turns a view in 3D about the axis [rotateAxis] through (centerX, centerY), from fromDegrees to
 * toDegrees, while moving it depthZ away from the camera (reverse: moving away as it turns,
 * otherwise coming back from depthZ to the plane).
 */
class Rotate3dAnimation(
    private val fromDegrees: Float,
    private val toDegrees: Float,
    private val centerX: Float,
    private val centerY: Float,
    private val depthZ: Float,
    private val rotateAxis: Int,
    private val reverse: Boolean
) : Animation() {

    private var camera: Camera? = null

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
        camera = Camera()
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val camera = camera ?: return
        val degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime
        val matrix = t.matrix
        camera.save()
        camera.translate(0f, 0f, if (reverse) depthZ * interpolatedTime else depthZ * (1f - interpolatedTime))
        if (rotateAxis == ROTATE_AXIS) camera.rotateY(degrees) else camera.rotateX(degrees)
        camera.getMatrix(matrix)
        camera.restore()
        matrix.preTranslate(-centerX, -centerY)
        matrix.postTranslate(centerX, centerY)
    }

    /** Ends the turn where it is (callers start the next animation right after). */
    fun finish() = cancel()

    companion object {
        /** The vertical (Y) axis; any other value turns about the horizontal (X) axis. */
        const val ROTATE_AXIS = 1
    }
}
