/*
 * Draws one stroked arc whose sweep follows a progress fraction, starting at the top and running
 * clockwise. Each constructor builds the same round-capped stroke paint. The color is reapplied
 * from progressColor at every draw, and setProgress invalidates the view so the new sweep is
 * drawn.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.liveroom.ids.ColorRes2
import app.util.dpToPx

class CircleProgressView : View {

    /**
     * Setting this alone does not invalidate; the new color appears on the next draw.
     */
    var progressColor = resources.getColor(ColorRes2.colorProgress)
    private var strokeWidth = 4f.dpToPx().toFloat()
    private var progress = 0f
    private var paint: Paint? = null

    constructor(context: Context?) : super(context) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = progressColor
            strokeWidth = this@CircleProgressView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
    }

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = progressColor
            strokeWidth = this@CircleProgressView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
    }

    constructor(context: Context?, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = progressColor
            strokeWidth = this@CircleProgressView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint?.color = progressColor
        paint?.let {
            // Insetting by half the stroke keeps the line inside the view bounds. -90 degrees is
            // twelve o'clock, so progress 0.25 sweeps 90 degrees to three o'clock.
            canvas.drawArc(
                strokeWidth / 2,
                strokeWidth / 2,
                width - strokeWidth / 2,
                height - strokeWidth / 2,
                -90f,
                progress * 360,
                false,
                it
            )
        }
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }
}
