/*
 * Draws its text twice for an outlined gradient look. A white stroke pass is drawn first with the
 * widget's text size and typeface. The normal TextView draw then follows with a horizontal
 * two-color gradient shader temporarily set on its paint, and the shader is cleared afterwards.
 */
package com.cydanix.msg.msg_api.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class BirthdayInviteArtTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }
    private val gradientColors = intArrayOf(
        Color.parseColor("#F457C0"),
        Color.parseColor("#A865F3")
    )
    /**
     * Two dp scaled by density, e.g. 6 px at density 3.
     */
    private val strokeWidthPx = 2f * resources.displayMetrics.density

    init {
        includeFontPadding = false
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val text = text?.toString().orEmpty()
        // Empty text skips both custom passes.
        if (text.isEmpty()) {
            super.onDraw(canvas)
            return
        }

        strokePaint.textSize = textSize
        strokePaint.typeface = typeface
        strokePaint.strokeWidth = strokeWidthPx
        // The stroke is drawn once, at the left padding and first-line baseline, before the fill
        // so the fill lies on top.
        canvas.drawText(text, paddingLeft.toFloat(), baseline.toFloat(), strokePaint)

        // The gradient spans from x 0 to the measured text width and clamps beyond it.
        paint.shader = LinearGradient(
            0f,
            0f,
            paint.measureText(text),
            0f,
            gradientColors,
            null,
            Shader.TileMode.CLAMP
        )
        super.onDraw(canvas)
        paint.shader = null
    }
}
