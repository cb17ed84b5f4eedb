/*
 * Shows a countdown label and a progress bar that shrinks in proportion to the seconds left,
 * ticking once per second on the main looper while a shake effect plays. Calling the public
 * startCountDown sets the start and maximum values and begins ticking. When the count goes below
 * zero, the view releases itself and then notifies the FinishListener. Calling release or
 * detaching from the window stops the ticks, but neither one calls the listener.
 */
package com.cydanix.dranolor.dranolor_api.view.packetrain.fallingview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.cydanix.dranolor.dranolor_api.databinding.PublicLivePacketRainFallingCountDownViewBinding
import com.cydanix.hide
import com.cydanix.show

class PacketRainFallingCountDownView : ConstraintLayout {
    private val TAG: String = PacketRainFallingCountDownView::class.java.simpleName
    private val mBinding = PublicLivePacketRainFallingCountDownViewBinding
        .inflate(LayoutInflater.from(context), this, true)
    private val mCountDownHandler = Handler(Looper.getMainLooper())
    /**
     * The seconds still to show. The runnable lowers this by one on every tick.
     */
    private var mCountDownSeconds = 20
    private var maxCountDownSeconds = 20
    private var mListener: FinishListener? = null

    constructor(context: Context) : super(context) {
        hide()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        hide()
    }

    fun setListener(listener: FinishListener?) {
        this.mListener = listener
    }

    /**
     * maxCountDownSeconds is the value that means a full-width bar and is the divisor in each
     * tick, so it must not be zero. With showView false the countdown runs while the view keeps
     * its current visibility.
     */
    fun startCountDown(countDownSeconds: Int, maxCountDownSeconds: Int, showView: Boolean = true) {
        this.maxCountDownSeconds = maxCountDownSeconds
        this.mCountDownSeconds = countDownSeconds
        if (showView) {
            show()
        }
        startCountDown()
    }

    private fun startCountDown() {
        // Removing the runnable before posting it again keeps a restart from running two tick
        // chains at once.
        mCountDownHandler.removeCallbacks(countDownRunnable)
        mCountDownHandler.post(countDownRunnable)
        mBinding.effectView.setmLoops(-1)
        mBinding.effectView.showEffect("public_live_packet_rain_item_shake.svga")
    }

    private fun stopCountDown() {
        mCountDownHandler.removeCallbacks(countDownRunnable)
        mBinding.effectView.stopEffect()
    }

    private val countDownRunnable: Runnable = object : Runnable {
        override fun run() {
            mBinding.timeText.text = "剩余" + mCountDownSeconds + "s"
            //修改宽度
            val maxLayoutWith = mBinding.containerLayout.width
            // Integer math: a 300px container with max 20 and 15 seconds left gives 300*15/20 =
            // 225px. The container width is read at tick time, so it is 0 before layout.
            val countDownLayoutWith = maxLayoutWith * mCountDownSeconds / maxCountDownSeconds
            val layoutParams: ViewGroup.LayoutParams? = mBinding.countDownLayout.layoutParams
            layoutParams?.width = countDownLayoutWith
            //循环
            mCountDownSeconds--;
            if (mCountDownSeconds >= 0) {
                mCountDownHandler.postDelayed(this, 1000)
            } else {
                // Release runs before onFinish, so the listener sees the view already hidden and
                // the ticks already stopped.
                release()
                mListener?.onFinish()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountDown()
    }

    /**
     * Ends the countdown without calling onFinish, unlike reaching zero.
     */
    fun release() {
        stopCountDown()
        hide()
    }

    /**
     * Called once, when a countdown reaches its end.
     */
    interface FinishListener {
        /**
         * view消失
         */
        fun onFinish()
    }
}
