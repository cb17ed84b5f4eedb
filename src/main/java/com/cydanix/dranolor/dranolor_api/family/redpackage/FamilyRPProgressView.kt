/*
 * Draws a circular countdown ring: a full grey circle, plus a red arc from the top whose length is
 * the part of 100 already used up. The paints and bounds rectangle are built once in init. The
 * bounds are recomputed from the measured width on every measure and size change. setProgress, or
 * the ValueAnimator in startAnimationProgress, changes mCurrentProgress and calls invalidate to
 * redraw.
 */
package com.cydanix.dranolor.dranolor_api.family.redpackage

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.common.ScreenUtils2 as DensityUtils
import com.cydanix.dpToPx

class FamilyRPProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var mWidth = 0
    /**
     * Percentage remaining, expected in 0..100; at 100 no red arc is drawn.
     */
    private var mCurrentProgress = 100

    //环的宽度
    private var mCircleWidth = 0f

    //进度圆弧画笔
    private var progressStrokePaint: Paint? = null
    private var backSolidPaint: Paint? = null

    private var rectF: RectF? = null
    private var topArcColor = 0
    private var bottomArcColor = 0
    private var valueAnimator: ValueAnimator? = null

    private fun initPaint() {
        mCurrentProgress = 100
        topArcColor = Color.parseColor("#FF4848")
        bottomArcColor = Color.parseColor("#A4A4A4")
        mCircleWidth = DensityUtils.dp2px(3f).toFloat()
        backSolidPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isDither = true // 图像抖动处理，让交界处更平滑
            color = bottomArcColor
            strokeWidth = mCircleWidth
        }
        progressStrokePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isDither = true
            color = topArcColor
            strokeWidth = mCircleWidth
        }
        rectF = RectF()
    }

    /**
     * Bounds form a square based only on the width, and the height is ignored. They are inset by a
     * full stroke width, and a stroke is centred on its path, so half a stroke of margin remains
     * and the round edge is not clipped.
     */
    private fun updateSize() {
        rectF?.set(
            mCircleWidth,
            mCircleWidth,
            mWidth - mCircleWidth,
            mWidth - mCircleWidth
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 画背景圆环
        val backPaint = backSolidPaint
        val progressStrokePaint = progressStrokePaint
        rectF?.let { rectF ->
            if (backPaint != null) {
                canvas.drawArc(rectF, 0f, 360f, false, backPaint)
            }
            if (progressStrokePaint != null) {
                // 算出进度条圆弧角度
                val sweepAngle = (-(100 - mCurrentProgress).toFloat() / 100) * 360
                // The sweep is negative, so the arc runs counter-clockwise from the top (-90). For
                // progress 37 it is -(63/100)*360 = -226.8 degrees; for 100 it is 0.
                canvas.drawArc(
                    rectF,
                    -90f,
                    sweepAngle,
                    false,
                    progressStrokePaint
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = measuredWidth
        updateSize()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = measuredWidth
        updateSize()
    }

    /**
     * Shows a full ring again and stops any running animation; the progress is set before the
     * cancel.
     */
    fun rest() {
        setProgress(100)
        valueAnimator?.let { if (it.isRunning) it.cancel() }
    }

    fun setProgress(percent: Int) {
        mCurrentProgress = percent
        invalidate()
    }

    /**
     * Runs after the field initializers above it, so the paints and rectF set by initPaint are not
     * reset to their defaults. In the layout editor it fakes an 80dp width and 37% progress for
     * the preview.
     */
    init {
        initPaint()
        if (isInEditMode) {
            mWidth = 80.dpToPx()
            updateSize()
            setProgress(37)
        }
    }

    /**
     * Animates linearly from startProgress to endPercent and redraws on every frame. A previous
     * animator is cancelled before it is replaced.
     */
    fun startAnimationProgress(
        startProgress: Int,
        endPercent: Int,
        duration: Int
    ) {
        valueAnimator?.cancel()
        // Set at once so that a redraw before the first animator update shows the start value.
        mCurrentProgress = startProgress
        valueAnimator = ValueAnimator.ofInt(startProgress, endPercent).apply {
            this.duration = duration.toLong()
            addUpdateListener { animation: ValueAnimator ->
                mCurrentProgress = animation.animatedValue as Int
                invalidate()
            }
            interpolator = LinearInterpolator()
        }.also { it.start() }
    }
}
