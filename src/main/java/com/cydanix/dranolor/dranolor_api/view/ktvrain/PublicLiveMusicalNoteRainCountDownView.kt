/*
 * Shows a musical-note-rain countdown that starts hidden and is driven by bindData. When
 * progress_status is 2, the view appears and the remaining seconds are worked out from the
 * server's countdown timestamp. A CountDownRunnable on the main-thread handler then redraws the
 * seconds label every second and reposts itself until the count passes zero. At that point the
 * view releases itself and posts a CountDownEvent. The shake effect starts and stops with the tick
 * chain, and window detach and reattach pause and resume both.
 */
package com.cydanix.dranolor.dranolor_api.view.ktvrain

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainMemberInfo
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveMusicalNoteRainCountDownViewBinding
import app.common.ViewUtils
import common.app.feature.live.event.model.CountDownEvent
import app.base2.EventBus as EventBusManager
import time.TimeUtils

/** 音符雨倒计时 */
class PublicLiveMusicalNoteRainCountDownView : ConstraintLayout {
    /**
     * Inflated in both constructors; every access uses ?. so a null binding just skips UI updates.
     */
    var mBinding: PublicLiveMusicalNoteRainCountDownViewBinding? = null
    private val TAG = PublicLiveMusicalNoteRainCountDownView::class.java.simpleName
    /**
     * Replaced in bindData before any countdown starts, then decremented in place by
     * CountDownRunnable.
     */
    var mCountDownLastSeconds: Long = 30 //倒计时剩余的秒数
    /**
     * Bound to the main looper so each tick runs on the UI thread and may touch views directly.
     */
    var mCountDownHandler: Handler? = Handler(Looper.getMainLooper())
    private var mData: PacketRainMemberInfo? = null
    private lateinit var countDownRunnable: CountDownRunnable

    /**
     * Pads minutes and seconds to two digits, so 75 seconds gives "01:15" and 605 gives "10:05";
     * minutes above 99 keep all their digits.
     */
    private fun getLastTimeFormat(): String{
        val minute = mCountDownLastSeconds / 60
        val minuteStr = when {
            minute == 0L -> {
                "00"
            }
            1L <= minute && minute <= 9L -> {
                "0$minute"
            }
            else -> {
                minute.toString()
            }
        }
        val second = mCountDownLastSeconds % 60
        val secondStr = when {
            second == 0L -> {
                "00"
            }
            1L <= second && second <= 9L -> {
                "0$second"
            }
            else -> {
                second.toString()
            }
        }
        return "$minuteStr:$secondStr"
    }

    constructor(context: Context) : super(context) {
        mBinding = PublicLiveMusicalNoteRainCountDownViewBinding.inflate(LayoutInflater.from(context), this, true)
        ViewUtils.hide(this)
        countDownRunnable = CountDownRunnable(this)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        mBinding = PublicLiveMusicalNoteRainCountDownViewBinding.inflate(LayoutInflater.from(context), this, true)
        ViewUtils.hide(this)
        countDownRunnable = CountDownRunnable(this)
    }

    /**开始倒计时*/
    private fun startCountDown() { //取消之前的定时
        // Removing first keeps a single tick chain; otherwise a second bindData would add another
        // chain and the label would drop two per second.
        mCountDownHandler?.removeCallbacks(countDownRunnable)
        mCountDownHandler?.post(countDownRunnable)
        mBinding?.svgaShake?.let {
            ViewUtils.show(it)
        }
        mBinding?.svgaShake?.setmLoops(-1)
        mBinding?.svgaShake?.showEffect("public_live_packet_rain_item_shake.svga")
    }

    /**停止倒计时*/
    private fun stopCountDown() {
        mCountDownHandler?.removeCallbacks(countDownRunnable)
        mBinding?.svgaShake?.let {
            ViewUtils.hide(it)
        }
        mBinding?.svgaShake?.stopEffect()
    }

    /***数据绑定*/
    fun bindData(data: PacketRainMemberInfo?) {
        mData = data
        val progressStatus = mData?.rain_data?.progress_status
        // Any status other than 2, including null data or rain_data, hides the view and stops
        // ticking.
        if (progressStatus != 2) {
            /**已经结束了，则释放掉*/
            release()
        } else { //显示
            ViewUtils.show(this)
            //取后端返回的时间差值，相差多少秒
            mCountDownLastSeconds = ((mData?.rain_data?.countdown_timestamp ?: 0L) - TimeUtils.currentTimeMillis() / 1000)
            if (mCountDownLastSeconds > 0) {
                startCountDown()
            } else {
                stopCountDown()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The tick chain and the shake effect are restarted after reattaching if the countdown
        // should still be showing but is no longer animating.
        if (visibility == View.VISIBLE && mBinding?.svgaShake?.visibility == View.VISIBLE && mBinding?.svgaShake?.isAnimating == false) {
            mCountDownHandler?.removeCallbacks(countDownRunnable)
            mCountDownHandler?.post(countDownRunnable)
            mBinding?.svgaShake?.setmLoops(-1)
            mBinding?.svgaShake?.showEffect("public_live_packet_rain_item_shake.svga")
        }
    }

    override fun onDetachedFromWindow() {
        // Ticks are not counted while detached, so after reattaching the count resumes where it
        // stopped rather than following the wall clock.
        mCountDownHandler?.removeCallbacks(countDownRunnable)
        mBinding?.svgaShake?.stopEffect()
        super.onDetachedFromWindow()
    }

    fun release() {
        stopCountDown()
        ViewUtils.hide(this)
    }

    class CountDownRunnable(private val parent: PublicLiveMusicalNoteRainCountDownView) : Runnable {
        override fun run() {
            // With 3 seconds left the label shows 3, 2, 1, 0 one second apart; after 0 the counter
            // reaches -1, so release runs and the event is posted about three seconds after the
            // first tick.
            parent.mBinding?.tvCountDownSeconds?.text = parent.mCountDownLastSeconds.toString()
            parent.mCountDownLastSeconds--
            if (parent.mCountDownLastSeconds >= 0) {
                parent.mCountDownHandler?.postDelayed(this, 1000)
            } else {
                parent.release()
                EventBusManager.post(CountDownEvent(isShowCountDown = true))
            }
        }
    }
}
