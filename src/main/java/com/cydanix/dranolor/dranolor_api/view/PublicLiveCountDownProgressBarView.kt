/*
 * Shows the time elapsed since a start timestamp as a clock label and a growing bar with two
 * milestone icons. startCountDown must be called first. It stores the thresholds, works out the
 * seconds already elapsed, schedules a once-per-second runnable on the main-thread handler and,
 * after layout, centres the icons and buttons over their milestone points. Each tick increments
 * the shared seconds counter, reports it with the progress fraction, widens the bar, brightens
 * each icon once its threshold is passed, and reschedules itself until the maximum is reached. The
 * pulse animators and stopCountDown act only on the two icons' scale and the pending tick.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.log4.Logger2
import time.TimeUtils
import app.util.TimeFormatter as DateUtils2
import app.util.dpToPx
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveCountDownProgressBarViewBinding

class PublicLiveCountDownProgressBarView : RelativeLayout {
    /**
     * Receives a fixed key naming which milestone icon was tapped.
     */
    private var mClickItemListener: ((String) -> Unit)? = null
    /**
     * Receives the elapsed seconds and elapsed divided by the maximum on every tick.
     */
    private var mCountDownListener: ((Long,Float) -> Unit)? = null
    private var mStartTimeStamp: Long = 0
    /**
     * Tick limit and denominator for progress; startCountDown replaces it.
     */
    private var mMaxCountDownSeconds: Long = 60 * 10
    /**
     * Elapsed seconds, seeded by startCountDown and incremented only by the refresh runnable.
     */
    private var mSeconds: Long = 0
    private var mAnimator1: AnimatorSet? = null
    private var mAnimator2: AnimatorSet? = null
    /**
     * Elapsed-second thresholds at which the milestone icons become fully opaque; they also fix
     * where the icons sit along the bar.
     */
    private var mStateOneSeconds: Long = 60 * 3
    private var mStateTwoSeconds: Long = 60 * 10
    /**
     * Bounds for marker placement; the tick applies only the lower bound to the bar width.
     */
    private var mMinShowProgress: Float = 0.1f
    private var mMaxShowProgress: Float = 0.95f

    /**
     * Property initializers, including mBinding = null, run before this body, so the binding
     * inflated here is kept.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        mBinding = PublicLiveCountDownProgressBarViewBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
        mRefreshRunnable = object : Runnable {
            override fun run() {
                // Incrementing before computing means the first tick after startCountDown reports
                // one second more than the seeded value.
                mSeconds++
                val progress = mSeconds.toFloat() / mMaxCountDownSeconds
                mCountDownListener?.invoke(mSeconds, progress)
                mBinding?.apply {
                    countDownTipText.text = DateUtils2.formatClock(mSeconds.toInt())
                    // The bar is the background image's width times progress, never less than the
                    // minimum fraction, then shortened by 6 dp. With a maximum of 600 and 30
                    // elapsed seconds, 0.05 is raised to 0.1, so a 500 px background gives 50 px
                    // minus 6 dp.
                    progressLayout.layoutParams.width = if (progress < mMinShowProgress) {
                        (countDownFourthImage.width * mMinShowProgress).toInt()
                    } else {
                        (countDownFourthImage.width * progress).toInt()
                    } - 6.dpToPx()
                    // Icons stay at half opacity until their threshold; with 180 as the first
                    // threshold, that icon turns opaque on the tick where elapsed reaches 180.
                    if (mSeconds >= mStateOneSeconds) {
                        countDownSecondImage.alpha = 1f
                    } else {
                        countDownSecondImage.alpha = 0.5f
                    }
                    if (mSeconds >= mStateTwoSeconds) {
                        countDownFirstImage.alpha = 1f
                    } else {
                        countDownFirstImage.alpha = 0.5f
                    }
                }
                // Rescheduling stops once elapsed reaches the maximum; if startCountDown seeded a
                // value already past it, one tick still runs.
                if (mSeconds < mMaxCountDownSeconds) {
                    mHandler.postDelayed(this, 1000)
                }
            }
        }
    }

    /**
     * Clamps a fraction into the display bounds so markers never sit at the bar's very ends; with
     * the defaults, 1.0 becomes 0.95.
     */
    private fun adjustShowProgress(progress: Float) = if (progress < mMinShowProgress) {
        mMinShowProgress
    } else {
        if (progress > mMaxShowProgress) {
            mMaxShowProgress
        } else {
            progress
        }
    }


    /**
     * 根据1分钟 和 10分钟 的位置计算当前布局的位置
     */
    private fun initProgressPosition() {
        // Posted so the views are laid out and their widths are non-zero when the margins are
        // computed.
        post {
            mBinding?.apply {
                // With a maximum of 600 and the first threshold at 180 the fraction is 0.3, so a
                // 500 px background puts the point at 150 px.
                val state1Progress = adjustShowProgress(mStateOneSeconds.toFloat() / mMaxCountDownSeconds)
                val statePx1 = countDownFourthImage.width * state1Progress
                val secondImageParams = countDownSecondImage.layoutParams as? ConstraintLayout.LayoutParams
                // Subtracting half the view's width centres it on the threshold point instead of
                // starting it there.
                secondImageParams?.marginStart = statePx1.toInt() - (countDownSecondImage.width / 2)
                countDownSecondImage.layoutParams = secondImageParams
                val cancelButtonParams = countDownCancelButton.layoutParams as? ConstraintLayout.LayoutParams
                cancelButtonParams?.marginStart = statePx1.toInt() - (countDownCancelButton.width / 2)
                countDownCancelButton.layoutParams = cancelButtonParams

                val state2Progress = adjustShowProgress(mStateTwoSeconds.toFloat() / mMaxCountDownSeconds)
                val statePx2 = countDownFourthImage.width * state2Progress
                val firstImageParams = countDownFirstImage.layoutParams as? ConstraintLayout.LayoutParams
                firstImageParams?.marginStart = statePx2.toInt() - (countDownFirstImage.width / 2)
                countDownFirstImage.layoutParams = firstImageParams
                val confirmButtonParams = countDownConfirmButton.layoutParams as? ConstraintLayout.LayoutParams
                confirmButtonParams?.marginStart = statePx2.toInt() - (countDownConfirmButton.width / 2)
                countDownConfirmButton.layoutParams = confirmButtonParams

                // The labels show the threshold times formatted as clocks.
                countDownCountText.text = DateUtils2.formatClock(mStateOneSeconds.toInt())
                countDownTitleText.text = DateUtils2.formatClock(mStateTwoSeconds.toInt())
                Logger2.info("PublicLiveCountDownProgressBarView", "initProgressPosition::ivCountDownProgressBg.width=${countDownFourthImage.width},ivAward1min.width=${countDownSecondImage.width},viewAnchor1min.width=${countDownCancelButton.width},ivAward10min.width=${countDownFirstImage.width},viewAnchor10min.width=${countDownConfirmButton.width},state1Margin=${statePx1},state2Margin=${statePx2}")
            }
        }
    }

    private fun initView() {
        // Tapping an icon passes its fixed key to the item click listener, if one is set.
        mBinding?.countDownSecondImage?.setOnClickListener {
            mClickItemListener?.invoke("free_box")
        }
        mBinding?.countDownFirstImage?.setOnClickListener {
            mClickItemListener?.invoke("keepsake_gift")
        }
    }

    /**
     * Builds and starts an endless pulse on both scale axes from 1.0 to 1.2 and back; the set's
     * 500 ms duration is applied to each child animator.
     */
    private fun startAnimateIcon(view: View?): AnimatorSet {
        val set = AnimatorSet()
        val animator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f, 1.0f)
        animator.repeatCount = ObjectAnimator.INFINITE
        val animator2 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f, 1.0f)
        animator2.repeatCount = ObjectAnimator.INFINITE
        set.duration = 500
        set.playTogether(animator, animator2)
        set.start()
        return set
    }

    /**
     * Reuses the stored set: cancel then start restarts the pulse from the beginning instead of
     * creating a second animator on the same icon.
     */
    fun animateState1() {
        if (mAnimator1 != null) {
            mAnimator1?.cancel()
            mAnimator1?.start()
        } else {
            mAnimator1 = startAnimateIcon(mBinding?.countDownSecondImage)
        }
    }

    fun animateState2() {
        if (mAnimator2 != null) {
            mAnimator2?.cancel()
            mAnimator2?.start()
        } else {
            mAnimator2 = startAnimateIcon(mBinding?.countDownFirstImage)
        }
    }

    /**
     * Stops the pulse, restores normal scale because cancel leaves the icon at its mid-pulse size,
     * and swaps in the finished artwork.
     */
    fun onState1Finished() {
        mAnimator1?.cancel()
        mBinding?.countDownSecondImage?.apply { scaleX = 1f; scaleY = 1f }
        mBinding?.countDownSecondImage?.setImageResource(com.cydanix.dranolor.dranolor_api.R.drawable.icon_public_live_count_down_1minute_box_finished)
    }

    /**
     * Same as onState1Finished but for the second icon, and without changing its image.
     */
    fun onState2Finished() {
        mAnimator2?.cancel()
        mBinding?.countDownFirstImage?.apply { scaleX = 1f; scaleY = 1f }
    }

    fun setCountDownListener(listener: ((Long,Float) -> Unit)? = null) {
        mCountDownListener = listener
    }

    fun setItemClickListener(listener: ((String) -> Unit)?) {
        mClickItemListener = listener
    }

    /**
     * Optional parameters default to the current values, so a call that passes only the first two
     * keeps the earlier thresholds and bounds.
     */
    fun startCountDown(
        startTimeStamp: Long,
        maxCountDownSeconds: Long,
        stateOneSeconds: Long = mStateOneSeconds,
        stateTwoSeconds: Long = mStateTwoSeconds,
        minShowProgress: Float = mMinShowProgress,
        maxShowProgress:Float=mMaxShowProgress
    ) {
        mStartTimeStamp = startTimeStamp
        mMaxCountDownSeconds = maxCountDownSeconds
        mStateOneSeconds = stateOneSeconds
        mStateTwoSeconds = stateTwoSeconds
        mMinShowProgress = minShowProgress
        mMaxShowProgress=maxShowProgress
        // Integer division truncates: a start 2500 ms ago seeds 2 seconds, and a start timestamp
        // in the future gives a negative value.
        mSeconds = ((TimeUtils.currentTimeMillis() - startTimeStamp) / 1000)
        mBinding?.countDownTipText?.text = DateUtils2.formatClock(mSeconds.toInt())
        // Removing the pending tick first keeps repeated calls from running two tick chains at
        // once.
        mHandler.removeCallbacks(mRefreshRunnable)
        mHandler.postDelayed(mRefreshRunnable, 1000)
        initProgressPosition()
    }

    /**
     * Cancels the next tick and resets both icons' scale; the clock text and bar keep their last
     * values.
     */
    fun stopCountDown() {
        mHandler.removeCallbacks(mRefreshRunnable)
        mAnimator1?.cancel()
        mAnimator2?.cancel()
        mBinding?.countDownSecondImage?.apply { scaleX = 1f; scaleY = 1f }
        mBinding?.countDownFirstImage?.apply { scaleX = 1f; scaleY = 1f }
    }


    /**
     * Bound to the main looper, so ticks and view updates run on the UI thread.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    private var mBinding: PublicLiveCountDownProgressBarViewBinding? = null
    /**
     * Assigned in the constructor; it reads and changes this view's state and reschedules itself.
     */
    private val mRefreshRunnable: Runnable

}
