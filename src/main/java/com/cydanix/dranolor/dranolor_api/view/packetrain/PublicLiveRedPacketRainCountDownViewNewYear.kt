/*
 * Shows a per-second countdown that hides itself when it runs out or when the view leaves the
 * window. bindData converts milliseconds to whole seconds, so 2500 gives 2. A positive value
 * starts the ticks and shows the view; anything else releases it. Each tick runs on the
 * main-looper Handler: it displays the value and then decrements it. For 3 the text goes 3s, 2s,
 * 1s, then the tick that writes 0s also hides the view.
 */
package com.cydanix.dranolor.dranolor_api.view.packetrain

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydanix.dranolor.dranolor_api.databinding.PublicLivePacketRainCountDownViewNewYearBinding
import com.cydanix.hide
import com.cydanix.show

class PublicLiveRedPacketRainCountDownViewNewYear : ConstraintLayout {

    private val TAG = PublicLiveRedPacketRainCountDownViewNewYear::class.java.simpleName
    private var mBinding: PublicLivePacketRainCountDownViewNewYearBinding? = null
    private var mCountDownSeconds = 30
    /**
     * The main looper keeps every tick on the UI thread, where the text view is updated.
     */
    private val mCountDownHandler = Handler(Looper.getMainLooper())

    constructor(context: Context) : super(context) {
        hide()
        mBinding = PublicLivePacketRainCountDownViewNewYearBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        hide()
        mBinding = PublicLivePacketRainCountDownViewNewYearBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    private fun startCountDown() {
        // Clearing pending ticks first stops repeated bindData calls from running two chains at
        // once.
        mCountDownHandler.removeCallbacks(countDownRunnable)
        mCountDownHandler.post(countDownRunnable)
    }

    private fun stopCountDown() {
        mCountDownHandler.removeCallbacks(countDownRunnable)
    }

    fun bindData(mills: Long?) {
        mCountDownSeconds = ((mills ?: 0L) / 1000).toInt()
        if (mCountDownSeconds > 0) {
            startCountDown()
            show()
        } else {
            release()
        }
    }

    /**
     * Detaching drops pending ticks, so the runnable stops running once the view leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    fun release() {
        stopCountDown()
        hide()
    }

    private val countDownRunnable = object : Runnable {
        override fun run() {
            mBinding?.also {
                it.timeText.text = mCountDownSeconds.toString() + "s"
            }
            // Once decremented below 0, no further tick is posted and the view is released.
            mCountDownSeconds--
            if (mCountDownSeconds >= 0) {
                mCountDownHandler.postDelayed(this, 1000)
            } else {
                release()
            }
        }
    }

}
