/*
 * Draws a ring, or a filled disc, inset by half the stroke width so the stroke stays inside the
 * view bounds. Color, stroke width and fill come from XML attributes or from chainable setters
 * that edit the shared Paint directly; refresh or steStyle then request a redraw.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.resources.ids.AttributeIds
import app.resources.ids.ColorIds
import app.util.dpToPx

class UikitCircleView : View {

    private var paint: Paint? = null
    /**
     * Defaults used when no attributes are given; initAttributes overwrites them and rebuilds the
     * paint.
     */
    private var circleColor = resources.getColor(ColorIds.defaultColor)
    private var strokeWidth = dpToPx(1f).toFloat()
    private var isFill: Boolean = false

    constructor(context: Context?) : super(context) {
        resetPaint()
    }

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        resetPaint()
        initAttributes(attrs, 0)
    }

    constructor(context: Context?, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        resetPaint()
        initAttributes(attrs, defStyleAttr)
    }


    private fun initAttributes(attrs: AttributeSet, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, AttributeIds.UikitCircleView, defStyleAttr, 0)
        val circleColor = typedArray.getColor(AttributeIds.circleColor, resources.getColor(ColorIds.defaultColor))
        val strokeWidth = typedArray.getDimension(AttributeIds.strokeWidth, dpToPx(1).toFloat())

        val fill = typedArray.getInt(AttributeIds.fill, 0) == 0

        this.circleColor = circleColor
        this.strokeWidth = strokeWidth
        this.isFill = fill
        resetPaint()
        typedArray.recycle()
    }


    private fun resetPaint() {
        // The existing Paint is reused, so calling this again only reapplies the current field
        // values.
        if (paint == null) {
            paint = Paint()
        }
        paint?.strokeWidth = strokeWidth
        paint?.color = circleColor
        paint?.strokeCap = Paint.Cap.ROUND
        paint?.style = if (isFill) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        paint?.isAntiAlias = true
    }

    fun isFill(isFill: Boolean):UikitCircleView {
        this.isFill = isFill
        paint?.style = if (isFill) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        return this
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint?.let {
            // Example: with a 4 px stroke on a 100x100 canvas the oval runs from 2 to 98, so the
            // outer edge of the stroke touches the bounds.
            canvas.drawArc(strokeWidth / 2, strokeWidth / 2, canvas.width - strokeWidth / 2,
                    canvas.height - strokeWidth / 2, 0f, 360f, false, it)
        }

    }

    fun refresh() {
        invalidate()
    }

    fun setColor(progressColor: Int):UikitCircleView {
        paint?.color = progressColor
        return this
    }

    /**
     * Only the field and paint change; the new width appears after refresh(), and the next draw
     * also uses it for the inset.
     */
    fun setWidth(strokeWidth: Float):UikitCircleView {
        this.strokeWidth = strokeWidth
        paint?.strokeWidth = strokeWidth
        return this
    }

    fun steStyle(style: Paint.Style) {
        paint?.style = style
        invalidate()
    }


}
