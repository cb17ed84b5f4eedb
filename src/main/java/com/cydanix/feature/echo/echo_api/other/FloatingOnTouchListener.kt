/*
 * Drags a window-attached view by adding each finger movement to its WindowManager.LayoutParams,
 * then on release slides it horizontally to the nearer screen edge over 200 ms. onTouch keeps
 * per-gesture positions in fields. createAnimator builds a one-shot animator that releaseAnimator
 * clears when it ends, so a new touch-down cancels any slide in flight before the drag resumes.
 */
package com.cydanix.feature.echo.echo_api.other

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager

import app.coroutine2.Globals.AppContext as AppUtil
import app.common.ScreenUtils2

class FloatingOnTouchListener(
    private val layoutParams: WindowManager.LayoutParams,
    val viewWidth: Int,
    private val windowManager: WindowManager?
) : View.OnTouchListener {
    private var currentX = 0
    private var currentY = 0
    private var mClick = false
    private var upX = 0
    private var upY = 0
    private var mSlop = 0
    private var downX = 0
    private var downY = 0
    private var mAnimator: ValueAnimator? = null
    /**
     * Returns true only on ACTION_UP after the finger moved beyond the touch slop on either axis,
     * so a drag consumes the release while a short tap returns false.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                cancelAnimator()
                mClick = false
                //手指相对屏幕左上角的横坐标
                currentX = event.rawX.toInt()
                currentY = event.rawY.toInt()
                downX = event.rawX.toInt()
                downY = event.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                //手指相对屏幕左上角的横坐标
                val nowX = event.rawX.toInt()
                //手指相对屏幕左上角的纵坐标
                val nowY = event.rawY.toInt()
                //手指移动的距离
                val movedX = nowX - currentX
                val movedY = nowY - currentY
                currentX = nowX
                currentY = nowY
                // Each delta is measured from the previous event, so moves of 5 px then 7 px to
                // the right add 12 to x.
                layoutParams.x = layoutParams.x + movedX
                layoutParams.y = layoutParams.y + movedY
                // 更新悬浮球控件位置
                windowManager?.updateViewLayout(view, layoutParams)
            }
            MotionEvent.ACTION_UP -> {
                upX = event.rawX.toInt()
                upY = event.rawY.toInt()
                mClick = Math.abs(upX - downX) > mSlop || Math.abs(upY - downY) > mSlop
                // Cancel on ACTION_DOWN runs the end listener, which nulls mAnimator, so a fresh
                // slide can start here.
                if (mAnimator == null) createAnimator(view)
            }
            else -> {
                mClick = false
            }
        }
        return mClick
    }

    private fun cancelAnimator() {
        if (mAnimator != null && mAnimator!!.isRunning) {
            mAnimator?.cancel()
        }
    }

    private fun releaseAnimator() {
        mAnimator?.removeAllUpdateListeners()
        mAnimator?.removeAllListeners()
        mAnimator = null
    }

    private fun createAnimator(view: View) {
        val startX = layoutParams.x
        val margin = ScreenUtils2.dp2px(6f)
        // A reported width of 0 falls back to 1080 px.
        val screenWidth = if (ScreenUtils2.getScreenWidth(view.context) != 0)
            ScreenUtils2.getScreenWidth(view.context) else 1080
        // 贴靠到离得较近的屏幕边缘
        val endX = if (startX * 2 + viewWidth > screenWidth) screenWidth - viewWidth - margin else margin
        mAnimator = ObjectAnimator.ofInt(startX, endX)
        mAnimator?.duration = 200L
        mAnimator?.addUpdateListener { animation ->
            val curValue = animation.animatedValue as Int
            layoutParams.x = curValue
            // 更新悬浮球控件位置
            if (!view.isAttachedToWindow) return@addUpdateListener
            windowManager?.updateViewLayout(view, layoutParams)
        }
        mAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                releaseAnimator()
            }
        })
        mAnimator?.start()
    }

    init {
        val configuration = ViewConfiguration.get(AppUtil.getAppContext())
        mSlop = configuration.scaledTouchSlop // 获取系统认为的最小滑动距离
    }
}
