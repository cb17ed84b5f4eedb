/*
 * Draws a filled, anti-aliased triangle with its base on the bottom edge and its apex at the top
 * centre, coloured from a plain-colour background when one is set and from a fixed hex colour
 * otherwise.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View

class PublicLiveSharpView : View {
    private var mColor = "#FFD966"
    private var mPaint: Paint? = Paint()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The paint is set up once, after the super constructor has applied the attributes. So a
     * colour background from XML is already readable here, but a background set later does not
     * change the paint.
     */
    init {
        val back = background
        if (back is ColorDrawable) {
            mPaint?.color = back.color
        } else {
            mPaint?.color = Color.parseColor(mColor)
        }
        mPaint?.isAntiAlias = true
        mPaint?.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The path is rebuilt on every draw from the current size. For example, 20 wide and 10
        // high gives the points (0,10), (20,10) and (10,0).
        val mPath = Path()
        mPath.moveTo(0f, height.toFloat())
        mPath.lineTo(width.toFloat(), height.toFloat())
        mPath.lineTo(width / 2f, 0f)
        mPath.close()

        mPaint?.let {
            canvas.drawPath(mPath, it)
        }
    }
}
