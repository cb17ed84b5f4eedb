/*
 * Shows a text view while a ValueAnimator runs from 0 to 1, passing each progress value to the
 * caller's action with isEnd false. AnimationEndListener then reports (1, true) and hides the view
 * once the run completes. Starting again or stopping cancels the current run first, so a cancelled
 * run never reports its end.
 */
package com.daltavia.core.uikit.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.log4.Logger2

class UikitCountDownTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TextView(context, attrs, defStyleAttr) {

    /**
     * 定时器
     */
    private var animator: ValueAnimator? = null

    /**
     * 动画时长
     */
    private var countdownDuration = 5000L // 默认动画时长 5s

    /**
     * 开始倒计时动画
     * @param countdownTime 动画时长
     */
    fun startCountdown(countdownTime: Long, action: (progress: Float, isEnd: Boolean) -> Unit) {
        countdownDuration = countdownTime
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
        // Cancelling here keeps the previous run's end listener from calling its old action with
        // isEnd true.
        animator?.cancel()
        try {
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = countdownDuration
                addUpdateListener { animator ->
                    val progress = animator.animatedValue as Float
                    Logger2.info("UikitCountDownTextView", "addUpdateListener::progress:$progress")
                    action.invoke(progress, false)
                    invalidate()
                }
                addListener(AnimationEndListener(action, this@UikitCountDownTextView))
                start()
            }
        } catch (e: Exception) {
            // An exception while building or starting the animator is only logged, and the view
            // stays visible.
            Logger2.info("UikitCountDownTextView", "exception -> $e")
        }
    }

    /**
     * 停止定时器
     */
    fun stopCountDown() {
        // Cancel leaves the view visible; only a run that completes hides it.
        animator?.cancel()
    }
}
