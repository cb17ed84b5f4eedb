/*
 * Draws a circular countdown: a dimmed disc whose elapsed sector, measured clockwise from twelve
 * o'clock, is erased so the content below shows through, with a white rim over the elapsed part
 * and a yellow rim over the rest. Callers pass elapsed milliseconds to setPassTime, which turns
 * them into a fraction of duration, or pass the fraction straight to setProgress; either way the
 * angle is stored and a redraw is requested. The hardware layer gives the view its own buffer, so
 * the CLEAR paint erases only this view's pixels.
 */
package com.cydanix.dranolor.dranolor_api.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.cydanix.dpToPx
import kotlin.math.min

class RoomRewardCountdownCircleView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    // Stroke width in pixels, used by both rim paints and also subtracted from the diameter in
    // onDraw so the rim is not clipped at the view's edges.
    private val strokeWidth = 2.dpToPx();

    private val transparentPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val semiTransparentPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.parseColor("#99000000")
    }
    private val yellowStrokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.parseColor("#FFFF9C00")
        strokeWidth = this@RoomRewardCountdownCircleView.strokeWidth.toFloat()
    }
    private val whiteStrokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = this@RoomRewardCountdownCircleView.strokeWidth.toFloat()
    }
    private val arcRect = RectF()

    // Total countdown length in ms, five minutes (300000) by default; setPassTime divides by it.
    var duration = 5 * 60 * 1000L

    private var sweepAngle = 0f

    init {
        // Shows a 30 degree sector in the layout editor so the preview is not an empty disc.
        if (isInEditMode)
            sweepAngle = 30f

        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val minSize = min(width, height)
        // A 100x80 px view with a 4 px stroke gives radius (80 - 4) / 2 = 38.
        val radius = (minSize - strokeWidth) / 2f
        val centerX = width / 2f
        val centerY = height / 2f

        arcRect.set(
            centerX - radius, centerY - radius,
            centerX + radius, centerY + radius
        )

        canvas.drawCircle(centerX, centerY, radius, semiTransparentPaint)

        // Clear the elapsed sector so the content below shows through
        canvas.drawArc(arcRect, -90f, sweepAngle, true, transparentPaint)

        // Both arcs start at -90 degrees, the top; with sweepAngle 90 the white rim runs from the
        // top to three o'clock and the yellow rim covers the remaining 270 degrees.
        canvas.drawArc(arcRect, -90f, sweepAngle, false, whiteStrokePaint)
        canvas.drawArc(arcRect, -90f + sweepAngle, 360f - sweepAngle, false, yellowStrokePaint)
    }

    /**
     * 传入已经过的时间(ms)
     */
    fun setPassTime(pass: Long) {
        // For example, 60000 ms passed of 300000 gives 0.2, which setProgress turns into 72
        // degrees.
        val progress = pass.toFloat() / duration.toFloat()
        setProgress(progress)
    }

    fun setProgress(progress: Float) {
        // A progress of 0.5 gives 180 degrees.
        sweepAngle = 360f * progress
        invalidate()
    }
}
