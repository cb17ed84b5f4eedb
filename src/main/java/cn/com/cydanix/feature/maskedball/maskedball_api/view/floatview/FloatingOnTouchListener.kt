/*
 * Lets a view placed through the WindowManager be dragged and then slide to the nearer side of the
 * screen. Touch down stops any running slide and records the start point. Each move shifts the
 * layout params by the pointer delta. Touch up decides from the touch slop whether the gesture was
 * a drag, then animates layoutParams.x to the left or right edge over 200 ms.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view.floatview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import app.coroutine2.Globals.AppContext as ContextHolder
import app.ui.density.DensityUtils

class FloatingOnTouchListener(
    private val layoutParams: WindowManager.LayoutParams,
    val viewWidth: Int,
    private val windowManager: WindowManager?
) : View.OnTouchListener {

    private var mAnimator: ValueAnimator? = null
    private var downX = 0
    private var downY = 0
    private var upX = 0
    private var upY = 0
    private var currentX = 0
    private var currentY = 0
    /**
     * Distance in pixels the pointer may travel between down and up and still count as a tap.
     */
    private var mSlop: Int = ViewConfiguration.get(ContextHolder.getAppContext()).scaledTouchSlop
    private var mClick = false

    /**
     * 取消动画
     */
    private fun cancelAnimator() {
        if (mAnimator != null && mAnimator!!.isRunning) {
            mAnimator?.cancel()
        }
    }

    /**
     * 创建动画
     */
    private fun createAnimator(v: View) {
        val x: Int = layoutParams.x
        val margin = 6
        val padding = DensityUtils.dp2px(margin.toFloat())
        // Falls back to 1080 pixels when the screen width reads as zero.
        val screenWidth =
            if (DensityUtils.getScreenWidth(v.context) != 0)
                DensityUtils.getScreenWidth(v.context)
            else
                1080
        //判断该页面的中心在左右来设置不同的动画
        val centerX = x * 2 + viewWidth
        mAnimator = ValueAnimator.ofInt(
            x,
            if (centerX > screenWidth)
                screenWidth - viewWidth - padding  //靠右
            else
                padding                             //靠左
        )
        mAnimator?.duration = 200
        mAnimator?.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val dx = animation.animatedValue as Int
            // x is written before the attachment check, so the params keep the animated value even
            // after the view leaves the window.
            layoutParams.x = dx
            if (!v.isAttachedToWindow) {
                return@AnimatorUpdateListener
            }
            windowManager?.updateViewLayout(v, layoutParams)
        })
        mAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Clearing the field lets the next ACTION_UP build a fresh animator.
                releaseAnimator()
            }
        })
        mAnimator?.start()

    }

    /**
     * 释放对象
     */
    private fun releaseAnimator() {
        mAnimator?.removeAllUpdateListeners()
        mAnimator?.removeAllListeners()
        mAnimator = null
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                cancelAnimator()
                mClick = false
                currentX = event.rawX.toInt()
                currentY = event.rawY.toInt()
                downX = event.rawX.toInt()
                downY = event.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()
                // Deltas come from the previous raw position rather than the down point, so each
                // move adds only the newest motion.
                val nowX = x - currentX
                val nowY = y - currentY
                currentX = x
                currentY = y
                layoutParams.x = layoutParams.x + nowX
                layoutParams.y = layoutParams.y + nowY
                windowManager?.updateViewLayout(v, layoutParams)
                return mClick
            }
            MotionEvent.ACTION_UP -> {
                upX = event.rawX.toInt()
                upY = event.rawY.toInt()
                // True when the finger passed the slop on either axis; returning true consumes the
                // up event, so a click listener does not fire after a drag.
                mClick = Math.abs(upX - downX) > mSlop || Math.abs(upY - downY) > mSlop
                //靠边直接通过属性动画来实现
                if (mAnimator == null) {
                    createAnimator(v)
                }
                return mClick
            }
            else -> {
                // Other actions, such as cancel, reset the flag and are not consumed.
                mClick = false
            }
        }
        return mClick
    }


}
