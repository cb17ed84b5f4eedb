/*
 * Draws a nickname into a bitmap using an off-screen gradient-text view and returns it as a
 * BitmapDrawable. The view gets its text size and text, is measured and laid out, receives the
 * gradient colors, and is then drawn onto a canvas backed by the bitmap. If context is null, no
 * view is built and the result is a blank bitmap.
 */
package ui.drawable

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.daltavia.core.uikit.view.UikitGradientTextView
import app.util.dpToPx as dp2pxInt

/**
 * 把带渐变色的昵称绘制成BitmapDrawable
 */
class GradientTextDrawable(context: Context?, nickname: String?, colors: IntArray, textSize: Float) {
    @JvmField
    val context: Context? = context

    @JvmField
    val nickname: String? = nickname

    @JvmField
    val currentTextColor: IntArray = colors

    @JvmField
    val textSize: Float = textSize

    fun createBitmapDrawable(): BitmapDrawable {
        val context = this.context
        val view: UikitGradientTextView? = if (context != null) UikitGradientTextView(context) else null
        if (view != null) {
            view.setTextSize(this.textSize)
            view.setText(this.nickname)
        }
        if (view != null) {
            // Both specs have size 0 and mode UNSPECIFIED, so the view measures to its
            // natural text size.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        }
        if (view != null) {
            // Layout gives the view its measured size as bounds. Without it, the view would have
            // zero size when drawn.
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        if (view != null) {
            view.setCustomTextColors(this.currentTextColor)
        }
        val width = (view?.measuredWidth ?: 0).coerceAtLeast(1)
        // The height is the measured height plus dp2pxInt(1). For example, a measured height of 40
        // with dp2pxInt(1) returning 3 gives 43. With no view, this is just dp2pxInt(1), or at
        // least 1.
        val height = ((view?.measuredHeight ?: 0) + dp2pxInt(1)).coerceAtLeast(1)
        // createBitmap rejects a zero size, so width and height are kept at least 1.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (view != null) {
            view.draw(canvas)
        }
        val drawable = BitmapDrawable(bitmap)
        // The bounds match the bitmap size, so the drawable reports and draws at the rendered
        // text's size.
        drawable.setBounds(0, 0, width, height)
        return drawable
    }
}
