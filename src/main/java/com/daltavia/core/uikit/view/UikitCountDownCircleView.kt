/*
 * Draws a ring that empties as a countdown runs. startCountDown builds a linear ValueAnimator over
 * 0..100, and each update turns the value into an elapsed angle in mCurrentProgress. onDraw then
 * draws only the part of the ring that is left. changeProgress and updateProgress set the same
 * angle directly, and pause, resume and stop act on whichever animator is current. Ring colour is
 * read at draw time and ring width at both draw and layout time, so they take effect on the next
 * draw or layout.
 */
package com.daltavia.core.uikit.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class UikitCountDownCircleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {

    /**
     * 画笔颜色
     */
    private var mRingColor = 0

    /**
     * 画笔宽度，默认5px
     */
    private var mRingWidth = 5f
        set(value) {
            field = value
        }

    /**
     * 画笔
     */
    private var mPaint: Paint

    /**
     * 当前进度
     */
    private var mCurrentProgress = 0f

    /**
     * 宽
     */
    private var mWidth = 0

    /**
     * 高
     */
    private var mHeight = 0

    /**
     * 整个圆形（包括边框），用于画圆弧
     */
    private var mRectF = RectF()

    /**
     * 时长（秒）
     */
    private var mCountdownTime: Long = 60

    interface CountDownListener {
    }

    private var mValueAnimator: ValueAnimator? = null
    private var mListener: CountDownListener? = null

    /**
     * Duration here is in milliseconds; startCountDown converts its seconds before calling this.
     */
    private fun getValueAnimator(countdownTime: Long): ValueAnimator {
        val valueAnimator = ValueAnimator.ofFloat(0f, 100f).apply {
            duration = countdownTime
            interpolator = LinearInterpolator()
            repeatCount = 0
        }
        return valueAnimator
    }

    fun stopCountDown() {
        mValueAnimator?.cancel()
    }

    fun changeProgress(progress: Float) {
        // progress is a fraction, so 0.25 gives 90 degrees; on API 22 and up a running animator is
        // moved to the same fraction so later updates continue from there.
        mCurrentProgress = 360 * progress
        postInvalidate()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            mValueAnimator?.setCurrentFraction(progress)
        }
    }

    fun pauseCountDown() {
        mValueAnimator?.let {
            it.pause()
        }
    }

    fun resumeCountDown() {
        mValueAnimator?.let {
            it.resume()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mPaint.color = mRingColor
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = mRingWidth
        // The arc starts at the top (-90) with a negative sweep, so it is drawn counterclockwise
        // over what remains: with 90 degrees elapsed the sweep is -270 and three quarters of the
        // ring show, and at 360 nothing is drawn.
        canvas.drawArc(mRectF, -90f, mCurrentProgress - 360, false, mPaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mWidth = measuredWidth
        mHeight = measuredHeight
        // Insetting by half the stroke width keeps the stroke inside the view bounds; with the
        // default width of 5 the arc box starts at 2.5.
        mRectF = RectF(mRingWidth / 2 + 0, 0 + mRingWidth / 2, mWidth - mRingWidth / 2, mHeight - mRingWidth / 2)
    }

    init {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
        }

        setWillNotDraw(false)
    }

    fun setListener(l: CountDownListener) {
    }

    fun setRingColor(color: Int) {
        mRingColor = color
    }

    fun setRingWidth(width: Float) {
        mRingWidth = width
    }

    fun startCountDown(countdownTime: Long) {
        mCountdownTime = countdownTime
        // Any earlier run is cancelled before its animator is replaced.
        mValueAnimator?.cancel()
        mValueAnimator = getValueAnimator(mCountdownTime * 1000).apply {
            addUpdateListener {
                val value = it.animatedValue as? Float
                // An animated value of 50 maps to 180 degrees, half the ring gone; a non-Float
                // value counts as 0.
                mCurrentProgress = 360f * ((value ?: 0f) / 100f)
                invalidate()
            }
        }
        mValueAnimator?.start()
        mValueAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                (mValueAnimator?.animatedValue as? Float)?.toFloat() ?: 0f
                // 监听器接口暂无回调方法
                mListener
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
    }

    /**
     * 更新进度
     * @param progress 当前进度
     */
    fun updateProgress(progress: Float) {
        // Unlike changeProgress, the value is taken as degrees from 0 to 360, and the animator is
        // left where it is.
        mCurrentProgress = progress
        postInvalidate()
    }
}
