/*
 * Drags a view within its parent by shifting its x and y, then on release slides it horizontally
 * to the nearer screen edge over 200 ms, with AnimationUpdater moving it on each frame. It keeps
 * the same per-gesture fields and animator lifecycle as the window-based touch listener, but moves
 * the view itself instead of window layout params.
 */
package com.cydanix.feature.echo.echo_api.other

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import app.log4.Logger2
import app.coroutine2.Globals.AppContext as AppUtil
import app.common.ScreenUtils2

class FloatingUIOnTouchListener : View.OnTouchListener {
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
     * Returns true only on ACTION_UP after movement beyond the touch slop on either axis, so a
     * drag consumes the release while a tap returns false.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mClick = false
                cancelAnimator()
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
                // Setting view.x and view.y changes the view's translation, so it moves without a
                // layout pass.
                view.x = view.x + movedX
                view.y = view.y + movedY
            }
            MotionEvent.ACTION_UP -> {
                upX = event.rawX.toInt()
                upY = event.rawY.toInt()
                mClick = Math.abs(upX - downX) > mSlop || Math.abs(upY - downY) > mSlop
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
        // startX is cut to whole pixels because the animator runs on Int values.
        val startX = view.x.toInt()
        val margin = ScreenUtils2.dp2px(6f)
        val screenWidth = if (ScreenUtils2.getScreenWidth(view.context) != 0)
            ScreenUtils2.getScreenWidth(view.context) else 1080
        // 贴靠到离得较近的屏幕边缘
        val endX = if (startX * 2 + view.width > screenWidth) screenWidth - view.width - margin else margin
        Logger2.d("mydata", "startX:$startX,endX:$endX")
        mAnimator = ObjectAnimator.ofInt(startX, endX)
        mAnimator?.duration = 200L
        // AnimationUpdater writes each frame's Int straight to view.x.
        mAnimator?.addUpdateListener(AnimationUpdater(view))
        mAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                Logger2.d("mydata", "onAnimationEnd")
                // Nulling the animator lets the next ACTION_UP create a fresh slide; a cancel on
                // ACTION_DOWN also reaches here.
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
