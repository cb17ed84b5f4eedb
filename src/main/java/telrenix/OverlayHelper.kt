package telrenix

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.cydanix.bitmapwatcher.ActivityDrawableWatcher

/**
 * The labels the detectors draw over a view: a text drawable and the colours that rate a scale or
 * a memory size against the watcher settings.
 */
object OverlayHelper {

    /** Below baseScale green, up to maxScale orange, above it red. */
    fun scaleColor(scale: Float): Int {
        val settings = ActivityDrawableWatcher.settings
        return when {
            scale <= settings.baseScale -> Color.GREEN
            scale <= settings.maxScale -> Color.rgb(255, 165, 0)
            else -> Color.RED
        }
    }

    /** [memorySize] is in megabytes; red above the memory threshold, orange otherwise. */
    fun sizeColor(memorySize: Float): Int {
        return if (memorySize * 1024 * 1024 > ActivityDrawableWatcher.settings.memoryThreshold) {
            Color.RED
        } else {
            Color.rgb(255, 165, 0)
        }
    }

    /** Draws one line of text centred in its bounds. */
    class TextOverlayDrawable : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            textSize = 36f
        }
        private var text: String = ""

        fun setText(text: String) {
            this.text = text
            invalidateSelf()
        }

        fun setTextColor(color: Int) {
            paint.color = color
            invalidateSelf()
        }

        override fun draw(canvas: Canvas) {
            val b = bounds
            val y = b.exactCenterY() - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(text, b.exactCenterX(), y, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
