/*
 * Shows text in a left-to-right colour gradient by setting a LinearGradient shader on the text
 * paint. Setting a single text colour removes the shader again.
 */
package com.daltavia.core.uikit.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * 通过这个自定义的TextView,可以进行渐变色文字的显示
 */
@SuppressLint("AppCompatCustomView")
class ColorfulTextView : TextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The gradient spans text length times text size in pixels, starting at x 0. For example, 5
     * characters at size 40 go from 0 to 200, and with CLAMP anything beyond that uses the end
     * colour. It is built from the text as it is at the time of the call.
     */
    fun setGradientColor(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        val paintWidth: Float = paint.textSize
        val radialGradient = LinearGradient(
            0f, 0f,
            (text.length * paintWidth), 0f,
            startColor, endColor, Shader.TileMode.CLAMP
        )
        paint.shader = radialGradient
        invalidate()
    }

    override fun setTextColor(@ColorInt color: Int) {
        // 如果是单色就不需要在画笔上去设置shader
        paint.shader = null
        super.setTextColor(color)
    }
}
