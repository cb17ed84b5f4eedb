/*
 * Centres an image in the line box when drawing, and reshapes the line's font metrics so the line
 * fits the image.
 */
package app.text.span

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * 支持在 draw 时垂直居中绘制的 ImageSpan。
 */
class CenteredImageSpan : ImageSpan {

    constructor(drawable: Drawable) : super(drawable)

    constructor(context: Context, bitmap: Bitmap) : super(context, bitmap)

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        canvas.save()
        val fm = paint.fontMetricsInt
        // Example: top 0, bottom 50, image height 30 gives an offset of 10.
        val transY = top + (bottom - top - d.bounds.height()) / 2
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val originalFm = paint.fontMetricsInt
            val height = originalFm.bottom
            val itemHeight = bounds.height()
            val halfHeight = itemHeight / 2
            // Example: ascent -40, descent 10, image height 30 gives centre -15, so ascent becomes
            // -30 and descent 0.
            val center = (originalFm.descent + originalFm.ascent) / 2
            fm.ascent = center - halfHeight
            fm.descent = center + halfHeight
            // Top and bottom match ascent and descent, so no extra padding is added around the
            // image.
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        // The width is bounds.right, so bounds are expected to start at 0.
        return bounds.right
    }
}
