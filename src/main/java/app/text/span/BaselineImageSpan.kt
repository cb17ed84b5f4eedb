/*
 * Draws an image so its vertical middle sits midway between the text's ascent and descent around
 * the baseline; measuring is left to ImageSpan.
 */
package app.text.span

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * 以基线处文字中线为参考点垂直居中绘制的 ImageSpan。
 */
class BaselineImageSpan : ImageSpan {

    constructor(context: Context, bitmap: Bitmap) : super(context, bitmap)

    constructor(drawableRes: Drawable) : super(drawableRes)

    override fun draw(
        canvas: Canvas, text: CharSequence,
        start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val b = drawable
        val fm = paint.fontMetricsInt
        // Example: baseline y 100, ascent -40, descent 10 gives centre 85; with bounds.bottom 30
        // the image is drawn from 70 to 100.
        val fontReferenceLineCenterCoordinate = ((fm.descent + y + y + fm.ascent) / 2.0f).toFloat()
        val transY = fontReferenceLineCenterCoordinate - b.bounds.bottom / 2
        canvas.save()
        canvas.translate(x, transY)
        b.draw(canvas)
        canvas.restore()
    }
}
