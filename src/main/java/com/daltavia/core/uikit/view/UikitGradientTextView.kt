/*
 * Draws its text with a horizontal colour gradient when given two or more colours, and as plain
 * text otherwise. setCustomTextColors picks the mode. onDraw applies it by setting or clearing a
 * shader on the text paint before the normal draw.
 */
package com.daltavia.core.uikit.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class UikitGradientTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var mUseGradient = false
    private var mGradientColors = intArrayOf(Color.RED, Color.GREEN)

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val paint = getPaint()
        if (mUseGradient && mGradientColors.size > 1) {
            val width = getPaint().measureText(text.toString())
            // The gradient spans the measured text width with the colours evenly spaced: for red
            // and blue on text 120px wide, red sits at 0 and blue at 120, and CLAMP keeps blue
            // beyond that.
            paint.shader = LinearGradient(0F, 0F, width, 0F, mGradientColors, null, Shader.TileMode.CLAMP)
        } else {
            // The paint persists between draws, so the shader must be cleared here or the last
            // gradient would stay.
            paint.shader = null
        }
        super.onDraw(canvas)
    }

    fun setCustomTextColors(colors: IntArray) {
        if (colors.size == 1) {
            mUseGradient = false
            setTextColor(colors[0])
        } else if (colors.size > 1) {
            mUseGradient = true
            mGradientColors = colors
            invalidate()
        } else {
            // An empty array turns the gradient off and keeps the current text colour.
            mUseGradient = false
            invalidate()
        }
    }

}
