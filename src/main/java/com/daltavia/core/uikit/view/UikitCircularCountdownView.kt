/*
 * Shows a countdown as a wedge that starts at the top and shrinks as progress rises, drawn over a
 * background circle and driven by a ValueAnimator running from startProgress to 1. startCountdown
 * cancels any previous animator and makes the view visible. On each frame it stores the progress,
 * reports it to the caller's action and redraws, and at the end it reports finished and hides the
 * view. Duration and start progress are read when startCountdown builds the animator, and
 * detaching from the window cancels and drops it.
 */
package com.daltavia.core.uikit.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.log4.Logger2
import kotlin.math.min

class UikitCircularCountdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    // 计时器动画
    private var animator: ValueAnimator? = null

    // 计时时长
    private var countdownDuration: Long = 5000L
    private var mRectF: RectF? = null

    // 背景圆的画笔
    private val backgroundPaint: Paint
    /**
     * Color 0 is fully transparent, so with this value the background circle draws nothing
     * visible.
     */
    private var bgColor: Int = 0

    // 进度条的画笔
    private val progressPaint: Paint
    /**
     * The alpha byte is 0x80, so the wedge is semi-transparent.
     */
    private var progressColor = Color.parseColor("#80000000")

    /**
     * Share of the countdown already elapsed when it starts, from 0 to 1.
     */
    private var startProgress: Float = 0F

    // 当前进度
    private var progress: Float = 0f

    /**
     * True only while the view is visible and the animator runs; stopCountdown and the end
     * callback both hide the view, so either one makes this false.
     */
    val isCountingDown: Boolean
        get() = this.visibility == View.VISIBLE && animator?.isRunning ?: false

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        Logger2.info("CircularCountdownView", "onDraw::progress:$progress")
        // 绘制背景圆
        val radius = min(width, height) / 2f
        // The radius is half the shorter side so the circle fits a non-square view, while the
        // wedge uses the full rect and becomes elliptical there.
        canvas.drawCircle(width / 2f, height / 2f, radius, backgroundPaint)

        // 计算进度对应的角度
        val angle = UNIT_ANGLE - (progress * UNIT_ANGLE)

        // 绘制进度弧
        if (mRectF == null || mRectF?.width() != width.toFloat() || mRectF?.height() != height.toFloat()) {
            // The rect is made from the current size and rebuilt whenever the size changes.
            mRectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        }
        // The sweep is 360 minus the elapsed share: at progress 0.25 the wedge sweeps 270 degrees
        // clockwise from the top (-90), and at 1 it sweeps nothing.
        mRectF?.let { canvas.drawArc(it, UNIT_START_ANGLE, angle, true, progressPaint) }
    }

    init {
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = bgColor
            style = Paint.Style.FILL
        }
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = progressColor
            style = Paint.Style.FILL
        }
        // 初始化画笔的颜色
        backgroundPaint.color = bgColor
        progressPaint.color = progressColor

        // 设置初始进度
        progress = startProgress
    }

    fun setCountdownDuration(countdownDuration: Long) {
        this.countdownDuration = countdownDuration
    }

    fun setProgressColor(progressColor: Int) {
        this.progressColor = progressColor
        progressPaint.color = progressColor
    }

    fun setStartProgress(startProgress: Float) {
        this.startProgress = startProgress
        // Also resets the drawn progress so the wedge shows the starting state before any
        // countdown runs.
        progress = startProgress
        invalidate()
    }

    /**
     * 开始倒计时
     */
    fun startCountdown(action: (progress: Float, finished: Boolean) -> Unit) {
        // 取消之前的计时器
        animator?.removeAllListeners()
        animator?.cancel()
        if (this.visibility != View.VISIBLE) {
            this.visibility = View.VISIBLE
        }
        // 创建新的计时器动画
        try {
            animator = ValueAnimator.ofFloat(startProgress, 1f).apply {
                // Only the remaining share of the time is run: startProgress 0.4 with 5000 ms
                // gives 3000 ms.
                duration = ((1f - startProgress) * countdownDuration).toLong()
                addUpdateListener {
                    // animatedValue is this frame's float between startProgress and 1.
                    progress = it.animatedValue as Float
                    Logger2.info("CircularCountdownView", "addUpdateListener::progress:$progress")
                    // 更新进度
                    action(progress, false)
                    // 刷新视图
                    invalidate()
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    // onAnimationEnd also fires after cancel(), so stopCountdown() still reports
                    // finished=true and hides the view; a restart removes this listener first.
                    override fun onAnimationEnd(animation: Animator) {
                        // Forces the final value so the callback and the next draw see a completed
                        // countdown, even when the run was cut short.
                        progress = 1f
                        // 计时器结束
                        action(progress, true)
                        this@UikitCircularCountdownView.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                start()
            }
        } catch (e: Exception) {
            // A startProgress above 1 gives a negative duration, which ValueAnimator rejects; the
            // error is only logged and no countdown runs, although the view was already made
            // visible.
            Logger2.info("CircularCountdownView", "exception -> $e")
        }
    }

    fun stopCountdown() {
        // 取消之前的计时器
        animator?.cancel()
        // Setting GONE here as well covers the case where no animator exists yet.
        this.visibility = View.GONE
    }

    companion object {
        private const val UNIT_START_ANGLE = -90f
        private const val UNIT_ANGLE = 360f
    }
}
