/*
 * Draws one filled triangle whose color, direction and corner rounding come from XML attributes.
 * The constructor reads the attributes and builds the paint once. onMeasure records the final size
 * in mMeasuredWidth and mMeasuredHeight, and each onDraw rebuilds the path from those fields, so
 * the shape always follows the latest measure. Direction and color set through the setters are
 * read at the next draw.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import app.util.DisplayUtils.dp2px
import app.resources.ids.AttributeIds
import app.resources.ids.RefreshLoggerHolder

class UiKitTriangleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var TAG = UiKitTriangleView::class.java.simpleName

    private var mPath: Path? = null

    private var mPaint: Paint? = null

    /**
     * Written by onMeasure and read by initPath; both stay 0 until the first measure.
     */
    private var mMeasuredWidth = 0

    private var mMeasuredHeight = 0

    // 三角形颜色
    private var mColor = 0

    // 三角形方向
    private var mDirection = 0

    /**
     * Corner radius in dp, read from the attribute and passed through dp2px when the paint is
     * built.
     */
    private var mCorner = 0f

    /**
     * The attributes are read before initView because the paint takes its color and corner effect
     * from them; the typed array is recycled once they are read.
     */
    init {
        val msgArray =
            context.obtainStyledAttributes(attrs, AttributeIds.UiKitTriangleView)
        mColor = msgArray.getColor(AttributeIds.triangleColor, Color.WHITE)
        mDirection = msgArray.getInt(AttributeIds.triangleDirection, 0)
        mCorner = msgArray.getFloat(AttributeIds.triangleCorner, 0f)
        msgArray.recycle()
        initView()
    }

    /**
     * 初始化路径
     */
    private fun initPath() {
        // A new path on each call keeps old geometry from piling up. Direction 0 points up, 1
        // down, 2 left and 3 right; any other value leaves the path empty and nothing is drawn.
        mPath = Path()
        when (mDirection) {
            0 -> {
                // Example: a 20 by 10 view gives a base from (0,10) to (20,10) and an apex at
                // (10,0). Integer division floors odd widths, so a width of 21 also puts the apex
                // at 10.
                mPath!!.moveTo(0f, mMeasuredHeight.toFloat())
                mPath!!.lineTo(
                    (mMeasuredWidth / 2).toFloat(),
                    0f
                )
                mPath!!.lineTo(
                    mMeasuredWidth.toFloat(),
                    mMeasuredHeight.toFloat()
                )
                mPath!!.close()
            }

            1 -> {
                mPath!!.moveTo(0f, 0f)
                mPath!!.lineTo(
                    (mMeasuredWidth / 2).toFloat(),
                    mMeasuredHeight.toFloat()
                )
                mPath!!.lineTo(mMeasuredWidth.toFloat(), 0f)
                mPath!!.close()
            }

            2 -> {
                // Apex on the left edge at half height, base along the right edge.
                mPath!!.moveTo(mMeasuredWidth.toFloat(), 0f)
                mPath!!.lineTo(
                    0f,
                    (mMeasuredHeight / 2).toFloat()
                )
                mPath!!.lineTo(
                    mMeasuredWidth.toFloat(),
                    mMeasuredHeight.toFloat()
                )
                mPath!!.close()
            }

            3 -> {
                // Apex on the right edge at half height, base along the left edge.
                mPath!!.moveTo(0f, 0f)
                mPath!!.lineTo(
                    mMeasuredWidth.toFloat(),
                    (mMeasuredHeight / 2).toFloat()
                )
                mPath!!.lineTo(0f, mMeasuredHeight.toFloat())
                mPath!!.close()
            }
        }
    }

    /**
     * 初始化
     */
    private fun initView() {
        RefreshLoggerHolder.refreshLogger.i(TAG, "initView ::")
        mPaint = Paint()
        mPaint!!.isAntiAlias = true
        mPaint!!.style = Paint.Style.FILL
        // Rounding is applied only when the corner attribute is above this small threshold, so the
        // default 0 keeps sharp points.
        if (mCorner > 0.0001) {
            mPaint!!.pathEffect = CornerPathEffect(dp2px(mCorner).toFloat())
        }
        mPaint!!.color = mColor
        mPaint!!.strokeWidth = 10f
    }

    /**
     * EXACTLY keeps the given size. Otherwise the default is dp2px(10f), capped by the spec size
     * under AT_MOST. If the default comes to 30 and AT_MOST allows 20, the result is 20;
     * UNSPECIFIED yields 30.
     */
    private fun measureHeight(measureSpec: Int): Int {
        var specSize: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        specSize = MeasureSpec.getSize(measureSpec)
        if (specMode != MeasureSpec.EXACTLY) {
            val defaultSize = dp2px(10f).toInt()
            if (specMode == MeasureSpec.AT_MOST) {
                specSize = defaultSize.coerceAtMost(specSize)
            } else {
                specSize = defaultSize
            }
        }
        return specSize
    }

    /**
     * Same rule as measureHeight, with a default of dp2px(20f).
     */
    private fun measureWidth(measureSpec: Int): Int {
        var specSize: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        specSize = MeasureSpec.getSize(measureSpec)
        if (specMode != MeasureSpec.EXACTLY) {
            val defaultSize = dp2px(20f).toInt()
            if (specMode == MeasureSpec.AT_MOST) {
                specSize = defaultSize.coerceAtMost(specSize)
            } else {
                specSize = defaultSize
            }
        }
        return specSize
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        RefreshLoggerHolder.refreshLogger.i(TAG, "onDraw ::")
        // Rebuilt on each draw because the size may have changed since the last measure.
        initPath()
        canvas.drawPath(mPath!!, mPaint!!)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The dimensions set by the super call are replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        RefreshLoggerHolder.refreshLogger.i(TAG, "onMeasure ::")
        mMeasuredWidth = measureWidth(widthMeasureSpec)
        mMeasuredHeight = measureHeight(heightMeasureSpec)
        setMeasuredDimension(mMeasuredWidth, mMeasuredHeight)
    }

    /**
     * Only stored for initPath; no redraw is requested here, so the change shows at the next draw.
     */
    fun setDirection(direction: Int) {
        mDirection = direction
    }

    fun setPaintColor(@ColorInt color: Int) {
        RefreshLoggerHolder.refreshLogger.i(TAG, "setPaintColor :: mPaint = $mPaint")
        mColor = color
        // The paint already exists after construction, so the new color is used at the next draw.
        if (mPaint != null) mPaint!!.color = mColor
    }

}
