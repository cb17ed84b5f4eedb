/*
 * Shows a guide overlay in which two frames pulse in alpha on delayed schedules, and then the
 * overlay hides itself. startGuideAnimation makes the view visible and posts delayed tasks on a
 * main-looper Handler. Two of these tasks start each frame's endless alpha loop, and a final task
 * stops the loops and sets the view GONE. Tapping the overlay also hides it. Hiding or detaching
 * the view cancels both animators and drops every pending Handler task.
 */
package com.daltavia.business.moment.publish.ui.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.ScreenUtils2 as ScreenUtils
import com.daltavia.business.moment.publish.databinding.MomentPublishGuideViewBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener

class MomentPublishGuideView : ConstraintLayout {
    private var mHandler = Handler(Looper.getMainLooper())
    /**
     * Inflated into this layout during property initialization, so the frames exist before either
     * constructor calls initListener.
     */
    private var mBinding: MomentPublishGuideViewBinding? = MomentPublishGuideViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var mTopAnimation: ObjectAnimator? = null
    private var mBottomAnimation: ObjectAnimator? = null

    private fun clearGuideAnimation() {
        mTopAnimation?.cancel()
        mTopAnimation = null
        mBottomAnimation?.cancel()
        mBottomAnimation = null

        // A null token removes every pending post from startGuideAnimation, so no delayed start
        // can show a frame again after a clear.
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun initListener() {
        mBinding?.root?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Changing the visibility reaches onVisibilityChanged, which clears the animators
                // and pending tasks.
                visibility = View.GONE
            }
        })
    }

    private fun startBottomAnimation() {
        mBinding?.frameTop?.visibility = View.VISIBLE
        // While a loop runs, repeated calls do nothing; once the field is nulled, the next call
        // builds a new animator.
        if (mBottomAnimation == null) {
            // Alpha goes 1 to 0.5 to 1 over 2000 ms; since each cycle ends at 1, RESTART repeats
            // without a visible jump.
            mBottomAnimation = ObjectAnimator.ofFloat(mBinding?.frameTop, "alpha", 1f, 0.5f, 1f)
            mBottomAnimation?.duration = 2000L
            mBottomAnimation?.repeatCount = ValueAnimator.INFINITE
            mBottomAnimation?.repeatMode = ValueAnimator.RESTART
            mBottomAnimation?.start()
        }
    }

    private fun startTopAnimation() {
        mBinding?.frameBottom?.visibility = View.VISIBLE
        if (mTopAnimation == null) {
            mTopAnimation = ObjectAnimator.ofFloat(mBinding?.frameBottom, "alpha", 1f, 0.5f, 1f)
            mTopAnimation?.duration = 2000L
            mTopAnimation?.repeatCount = ValueAnimator.INFINITE
            mTopAnimation?.repeatMode = ValueAnimator.RESTART
            mTopAnimation?.start()
        }
    }

    private fun stopBottomAnimation() {
        mTopAnimation?.cancel()
        mTopAnimation = null

        mBinding?.frameTop?.visibility = View.GONE
    }

    private fun stopTopAnimation() {
        mTopAnimation?.cancel()
        mTopAnimation = null

        mBinding?.frameBottom?.visibility = View.GONE
    }

    constructor(context: Context) : super(context) {
        initListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initListener()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearGuideAnimation()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Ancestor visibility changes arrive with another changedView and are ignored here; only
        // this view becoming GONE or INVISIBLE clears.
        if (changedView == this && visibility != View.VISIBLE) {
            clearGuideAnimation()
        }
    }

    fun startGuideAnimation(topDelay: Long, bottomDelay: Long, hideDelay: Long, bottomHeight: Int) {
        visibility = View.VISIBLE

        // 根据传入的底部高度调整图标的底部边距
        if (ScreenUtils.getScreenHeight(context) - bottomHeight > 0) {
            // The safe cast yields null, skipping the margin, if the params are not
            // ConstraintLayout's; for example, a 2000 px screen and bottomHeight 1600 give a 400
            // px margin.
            val frameTopLayoutParams = mBinding?.frameTop?.layoutParams as? LayoutParams
            frameTopLayoutParams?.bottomMargin = ScreenUtils.getScreenHeight(context) - bottomHeight
        }

        // A value of -1 skips the frameBottom loop; bottomDelay and hideDelay have no such
        // sentinel.
        if (topDelay != -1L) {
            mHandler.postDelayed({ startTopAnimation() }, topDelay)
        }

        mHandler.postDelayed({ startBottomAnimation() }, bottomDelay)

        // If hideDelay is shorter than a start delay, this task sets GONE first, and the resulting
        // clear removes the later starts.
        mHandler.postDelayed({
            stopTopAnimation()
            stopBottomAnimation()
            visibility = View.GONE
        }, hideDelay)
    }
}
