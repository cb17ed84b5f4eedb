/*
 * Draws one anti-aliased, round-capped ring that spans the canvas, or a filled disc when fill is
 * on. Every constructor builds the same Paint from the default color and width. The chained
 * setters change that Paint in place without invalidating, so callers call refresh() afterwards to
 * redraw.
 */
package com.daltavia.business.moment.publish.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.generated.ResourceValueTable
import app.util.dpToPx

class CircleView : View {

    /**
     * Every constructor reads this before any setter can run, so a new view starts in stroke style
     * until isFill(b) switches it.
     */
    private var isFill: Boolean = false

    private var progressColor = resources.getColor(ResourceValueTable.resourceId2131100318)

    private var paint: Paint? = null

    /**
     * Kept beside the Paint's width because onDraw insets by half of it; setWidth updates both.
     */
    private var strokeWidth = dpToPx(3F).toFloat()

    constructor(context: Context) : super(context) {
        paint = Paint()
        paint?.strokeWidth = strokeWidth
        paint?.color = progressColor
        paint?.strokeCap = Paint.Cap.ROUND
        paint?.style = if (isFill) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        paint?.isAntiAlias = true
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        paint = Paint()
        paint?.strokeWidth = strokeWidth
        paint?.color = progressColor
        paint?.strokeCap = Paint.Cap.ROUND
        paint?.style = if (isFill) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        paint?.isAntiAlias = true
    }

    constructor(context: Context, attributeSet: AttributeSet, attr: Int) : super(context, attributeSet, attr) {
        paint = Paint()
        paint?.strokeWidth = strokeWidth
        paint?.color = progressColor
        paint?.strokeCap = Paint.Cap.ROUND
        paint?.style = if (isFill) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        paint?.isAntiAlias = true
    }

    fun isFill(b: Boolean): CircleView {
        isFill = b
        paint?.style = if (isFill) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        return this
    }

    /**
     * Sweeping 360 degrees with useCenter false draws a closed ellipse; with a 6px stroke on a
     * 100x100 canvas, the oval runs from 3 to 97 on each axis.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = this.paint ?: return

        // Inset by half the stroke so the full ring stays inside the view bounds
        canvas.drawArc(strokeWidth / 2, strokeWidth / 2, canvas.width - strokeWidth / 2, canvas.height - strokeWidth / 2
            , 0F, 360F, false, paint)
    }

    fun refresh() {
        invalidate()
    }

    fun setColor(color: Int): CircleView {
        paint?.let { it.color = color }

        return this
    }

    fun setWidth(width: Float): CircleView {
        strokeWidth = width

        paint?.strokeWidth = width

        return this
    }

}
