/*
 * A TextView that, once setColors has been called, draws its text a second time over the normal
 * rendering using a horizontal linear-gradient shader. The gradient spans 160 px and repeats with
 * TileMode.REPEAT. The text is centered in the view using its measured bounds.
 */
package com.cydanix.feature.echo.echo_api.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet

class GradientTextView : androidx.appcompat.widget.AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    private var mLinearGradient: LinearGradient? = null
    private var mPaint: Paint? = null
    private var mViewWidth: Int? = null
    private val mTextBound = Rect()
    private var colors: IntArray? = null
    private var positions: FloatArray? = null

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // With no colors, only the plain super.onDraw output appears.
        if(colors == null || colors?.size == 0 || first == false) {
            return
        }
        mViewWidth = this.measuredWidth
        mPaint = this.paint
        mPaint?.isAntiAlias = true
        mPaint?.hinting = Paint.HINTING_ON
        val str = this.text.toString()
        mPaint?.getTextBounds(str, 0, str.length, mTextBound)

        // A null positions array makes LinearGradient space the colors evenly. The shader is set
        // on the view's own paint, so it stays on that paint afterwards.
        mLinearGradient = LinearGradient(0f, 0f, 160f, 0f, colors!!, positions, Shader.TileMode.REPEAT)
        mPaint?.setShader(mLinearGradient);

        // Centers using the text bounds. For example, width 300 and bound width 100 give startX
        // 100.
        var startX = width/2f - mTextBound.width()/2
        val baseLineY = height/2f + mTextBound.height()/2
        canvas!!.drawText(str, startX, baseLineY, mPaint!!)
    }

    private var first = true

    /**
     * Does not invalidate the view, so new colors appear on the next redraw.
     */
    fun setColors(colors: IntArray, positions: FloatArray?) {
        this.colors = colors
        this.positions = positions
    }
}
