package com.daltavia.core.uikit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The uikit's outlined text view: with a stroke width set, the text is first drawn as an outline in the stroke colour,
 * then filled in the text colour over it. Without one it draws as a plain text view.
 */
open class UikitStrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var strokeColor = 0
    private var strokeWidth = 0f

    fun setStrokeColor(color: Int) {
        strokeColor = color
        invalidate()
    }

    /** The outline width in pixels. */
    fun setStrokeWidth(width: Int) {
        strokeWidth = width.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val textLayout = layout
        if (strokeWidth > 0f && textLayout != null) {
            val p = paint
            val style = p.style
            val color = p.color
            val width = p.strokeWidth
            p.style = Paint.Style.STROKE
            p.strokeWidth = strokeWidth
            p.color = strokeColor
            canvas.save()
            canvas.translate(compoundPaddingLeft.toFloat(), totalPaddingTop.toFloat())
            textLayout.draw(canvas)
            canvas.restore()
            p.style = style
            p.strokeWidth = width
            p.color = color
        }
        super.onDraw(canvas)
    }
}
