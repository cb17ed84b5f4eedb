/*
 * Counts down from a given number of seconds, showing the time left as a clock and reporting it to
 * a listener once per second. startCountDown seeds the counter and schedules the first tick on the
 * main-thread handler, and each tick reschedules itself while time remains. stopCountDown cancels
 * the tick and clears the text. The running flag lets the count resume after the view is detached
 * and reattached.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.util.TimeFormatter as DateUtils2
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveCountDownViewBinding

class PublicLiveCountDownView : RelativeLayout {
    private var mCountDownListener: ((Int) -> Unit)? = null
    private var mSeconds: Int = 0
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        mBinding = PublicLiveCountDownViewBinding.inflate(LayoutInflater.from(context), this, true)
        mRefreshRunnable = object : Runnable {
            override fun run() {
                // Decrementing first means a start of 3 reports 2, 1 and 0, and reaching 0 stops
                // rescheduling.
                mSeconds--
                mCountDownListener?.invoke(mSeconds)
                mBinding?.apply {
                    countDownText.text = DateUtils2.formatClock(mSeconds)
                }
                if (mSeconds > 0) {
                    mHandler.postDelayed(this, 1000)
                }
            }
        }
    }

    fun setCountDownListener(listener: ((Int) -> Unit)? = null) {
        mCountDownListener = listener
    }

    fun startCountDown(seconds: Int) {
        mSeconds = seconds
        mBinding?.countDownText?.text = DateUtils2.formatClock(seconds)
        // Clearing any pending tick keeps a restart from running two chains.
        mHandler.removeCallbacks(mRefreshRunnable)
        mHandler.postDelayed(mRefreshRunnable, 1000)
        mRunning = true
    }

    fun stopCountDown() {
        mHandler.removeCallbacks(mRefreshRunnable)
        mBinding?.countDownText?.text = "00:00"
        mRunning = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes only if stop was not called and time remains; the next tick comes a full second
        // after reattaching.
        if (mRunning && mSeconds > 0) {
            mHandler.removeCallbacks(mRefreshRunnable)
            mHandler.postDelayed(mRefreshRunnable, 1000)
        }
    }

    /**
     * Dropping the tick while detached pauses the count rather than letting it advance.
     */
    override fun onDetachedFromWindow() {
        mHandler.removeCallbacks(mRefreshRunnable)
        super.onDetachedFromWindow()
    }


    private var mHandler: Handler = Handler(Looper.getMainLooper())
    private var mBinding: PublicLiveCountDownViewBinding? = null
    private var mRunning: Boolean = false
    private val mRefreshRunnable: Runnable
}
