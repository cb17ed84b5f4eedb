/*
 * Clips the children of a FrameLayout to a rectangle whose four corners each have their own
 * radius. The radii are read from styled attributes at construction and can be changed later
 * through setCornerRadii, which also requests a redraw. Each draw pass rebuilds the clip path from
 * the view's current size and radii.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import app.resources.ids.AttributeIds

/**
 * Rounded View
 *
 */
class RoundedFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Reused on every draw pass and reset before each use, so no new path is allocated per frame.
     */
    private val path = Path()

    var topLeftRadius = 0F
    var topRightRadius = 0F
    var bottomLeftRadius = 0F
    var bottomRightRadius = 0F

    init {
        // A missing attribute falls back to 0F, which leaves that corner square.
        val a: TypedArray = context.theme.obtainStyledAttributes(attrs, AttributeIds.roundedFrameLayout, 0, 0)
        try {
            topLeftRadius = a.getDimension(AttributeIds.topLeftRadius, 0F)
            topRightRadius = a.getDimension(AttributeIds.topRightRadius, 0F)

            bottomLeftRadius = a.getDimension(AttributeIds.bottomLeftRadius, 0F)
            bottomRightRadius = a.getDimension(AttributeIds.bottomRightRadius, 0F)
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The save/restore pair limits the clip to the children, so it does not affect later
        // drawing on the same canvas.
        canvas.save()

        path.reset()

        // addRoundRect expects x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so bottom-right comes before bottom-left here. Equal x and y values make
        // each corner circular.
        val radii = floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius)

        path.addRoundRect(RectF(0F, 0F, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)

        canvas.clipPath(path)

        // Children are drawn after the clip and are cut to the rounded shape. The background,
        // which View.draw paints before dispatchDraw, is not clipped.
        super.dispatchDraw(canvas)

        canvas.restore()
    }

    fun setCornerRadii(topLeftRadius: Float, topRightRadius: Float, bottomLeftRadius: Float, bottomRightRadius: Float) {
        this.topLeftRadius = topLeftRadius
        this.topRightRadius = topRightRadius
        this.bottomLeftRadius = bottomLeftRadius
        this.bottomRightRadius = bottomRightRadius

        invalidate()
    }
}
