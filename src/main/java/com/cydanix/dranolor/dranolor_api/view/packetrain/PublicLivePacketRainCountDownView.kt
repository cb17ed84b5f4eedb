/*
 * Shows a numeric countdown in a text view, with a looping shake effect, for a packet-rain round
 * and announces when it ends. bindData follows the same status-2 and timestamp rule as the
 * overlay: it starts the loop when time remains and otherwise calls release. AssistedEvent is
 * posted only when the countdown has run out. countDownRunnable ticks once a second on the main
 * looper. onAttachedToWindow resumes the effect if the view comes back visible with the effect not
 * playing.
 */
package com.cydanix.dranolor.dranolor_api.view.packetrain

import app.base2.EventBus
import app.event.AssistedEvent
import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainMemberInfo
import com.cydanix.dranolor.dranolor_api.databinding.PublicLivePacketRainCountDownViewBinding
import com.cydanix.hide
import com.cydanix.show
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import time.TimeUtils

class PublicLivePacketRainCountDownView : ConstraintLayout {

    private val TAG = PublicLivePacketRainCountDownView::class.java.simpleName

    private var mData: PacketRainMemberInfo? = null
    private var mCountDownSeconds = 30
    private var mCountDownHandler = Handler(Looper.getMainLooper())
    /**
     * Inflated and attached to this layout as the view is constructed; effectView and timeText are
     * read from it.
     */
    private var mBinding: PublicLivePacketRainCountDownViewBinding? = PublicLivePacketRainCountDownViewBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context) {
        hide()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        hide()
    }

    /**
     * 开始倒计时
     */
    private fun startCountDown() {
        mCountDownHandler.removeCallbacks(countDownRunnable)
        mCountDownHandler.post(countDownRunnable)

        mBinding?.effectView?.show()
        mBinding?.effectView?.apply {
            // The same loop count of -1 is used when the effect is resumed on attach.
            setmLoops(-1)
            showEffect("public_live_packet_rain_item_shake.svga")
        }
    }

    /**
     * 停止倒计时
     */
    private fun stopCountDown() {
        mCountDownHandler.removeCallbacks(countDownRunnable)

        mBinding?.effectView?.hide()
        mBinding?.effectView?.stopEffect()
    }

    fun bindData(mData: PacketRainMemberInfo?) {
        this.mData = mData

        val packetRainInfo = mData?.rain_data
        val isShow = mData != null && packetRainInfo != null && packetRainInfo.progress_status == 2
        if (isShow) {
            // Seconds left are countdown_timestamp minus the current time in seconds. A missing
            // timestamp gives a negative value, which ends the countdown at once.
            mCountDownSeconds = ((packetRainInfo?.countdown_timestamp
                ?: 0L) - TimeUtils.currentTimeMillis() / 1000).toInt()
            if (mCountDownSeconds > 0) {
                startCountDown()
            } else {
                release()
                EventBus.post(AssistedEvent(mData?.assisted ?: false))
            }
        } else {
            release()
        }
    }

    /**
     * 倒计时
     */
    private var countDownRunnable = object : Runnable {
        override fun run() {
            // The text is written before the decrement. Starting from 3, it shows 3, 2, 1 and 0,
            // and the tick after 0 releases the view and posts the event.
            mBinding?.timeText?.text = "$mCountDownSeconds"
            mCountDownSeconds -= 1
            if (mCountDownSeconds >= 0) {
                mCountDownHandler?.postDelayed(this, 1000L)
            } else {
                release()
                EventBus.post(AssistedEvent(mData?.assisted ?: false))
            }
        }
    }

    /**
     * Called by bindData for inactive or expired data and by the runnable at the end. It stops the
     * ticks and the effect, then hides the whole view.
     */
    fun release() {
        stopCountDown()
        hide()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        //特效可见但未在播放时，恢复播放特效
        if (visibility == View.VISIBLE) {
            val isEffectViewVisible = mBinding?.effectView != null && mBinding?.effectView?.visibility == View.VISIBLE
            if (isEffectViewVisible) {
                // Restarts the effect only when it is not already animating, so reattaching leaves
                // an effect that is still playing untouched.
                mBinding?.effectView?.takeIf { !it.isAnimating }?.let {
                    it.setmLoops(-1)
                    it.showEffect("public_live_packet_rain_item_shake.svga")
                }
            }
        }
    }
}
