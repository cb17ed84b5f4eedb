/*
 * Draws a full circle outline, or a filled disk, sized to the view's canvas, using a rounded,
 * anti-aliased stroke that defaults to 1dp in a resource color. All three constructors set up the
 * same Paint. The setters change the Paint in place and return the view for chaining, but only
 * steStyle invalidates, so after isFill, setColor or setWidth, call refresh to redraw.
 */
package com.daltavia.feature.moment.friend.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import resources.Colors
import app.util.dpToPx

class AvatarCircleView : View {

    private val paint: Paint = Paint()

    /**
     * Property initializers run before the constructor bodies, so these defaults are what the
     * Paint receives.
     */
    private var progressColor = resources.getColor(Colors.avatarCircleProgress)
    private var strokeWidth: Float = dpToPx(1f).toFloat()
    private var isFill = false

    constructor(context: Context?) : super(context) {
        //设置前景色
        paint.strokeWidth = strokeWidth
        paint.color = progressColor
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = if (isFill) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        //设置抗锯齿
        paint.isAntiAlias = true
    }

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        //设置前景色
        paint.strokeWidth = strokeWidth
        paint.color = progressColor
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = if (isFill) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        //设置抗锯齿
        paint.isAntiAlias = true
    }

    constructor(context: Context?, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        //设置前景色
        paint.strokeWidth = strokeWidth
        paint.color = progressColor
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = if (isFill) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        //设置抗锯齿
        paint.isAntiAlias = true
    }

    fun isFill(isFill: Boolean): AvatarCircleView {
        this.isFill = isFill
        paint.style = if (isFill) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        return this
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The arc is inset by half the stroke width so the stroke stays inside the canvas; a 3px
        // stroke on a 100px canvas spans 1.5 to 98.5, sweeping 360 degrees from 0.
        canvas.drawArc(strokeWidth / 2, strokeWidth / 2, canvas.width - strokeWidth / 2, canvas.height - strokeWidth / 2, 0f, 360f, false, paint)
    }

    fun refresh() {
        invalidate()
    }

    fun setColor(progressColor: Int): AvatarCircleView {
        paint.color = progressColor
        return this
    }

    fun setWidth(strokeWidth: Float): AvatarCircleView {
        // Both the field and the Paint are updated, so the inset in onDraw keeps matching the new
        // width.
        this.strokeWidth = strokeWidth
        paint.strokeWidth = strokeWidth
        return this
    }

    fun steStyle(style: Paint.Style) {
        paint.style = style
        invalidate()
    }
}
