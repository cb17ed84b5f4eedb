/*
 * Displays a small animated figure for the red-packet rain with a progress bar and an exit
 * countdown, and stays hidden until bindData receives data. bindData stops any running countdown
 * and sets the bar from the rain progress. It then picks the normal or defeated animation,
 * computes the seconds until close_timestamp and starts a one-second main-thread loop that updates
 * the label. When the count falls below zero, the loop stops rescheduling and posts
 * ReloadEvent(true). release stops the loop and hides the view, and onAttachedToWindow replays the
 * animation when the view is visible.
 */
package com.cydanix.dranolor.dranolor_api.view.baojun

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.base2.EventBus
import app.coroutine2.Globals.AppContext
import app.event.ReloadEvent
import app.live.room.DranoLorState
import app.log4.Logger2
import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainMemberInfo
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveBaoJunViewLittleBinding
import com.cydanix.hide
import com.cydanix.show
import time.TimeUtils

class PublicLiveLittleBaoJunView :ConstraintLayout {

    private val TAG = PublicLiveLittleBaoJunView::class.java.simpleName

    /**
     * Inflated into this layout as the view is constructed and attached as a child right away.
     */
    private var mBinding: PublicLiveBaoJunViewLittleBinding? =
        PublicLiveBaoJunViewLittleBinding.inflate(LayoutInflater.from(context), this, true)
    private var mData: PacketRainMemberInfo? = null
    //当前剩余时间（秒）
    private var mCountDownLastSeconds = 0L
    /**
     * Main-looper handler that, in this class, carries only the countdown runnable, so
     * stopCountDown can clear it wholesale.
     */
    private var mCountDownHandler = Handler(Looper.getMainLooper())
    /**
     * Kept so onAttachedToWindow can replay the same animation that bindData last chose.
     */
    private var isDefeated = false

    constructor(context: Context) : super(context) {
        this.hide()
    }
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        this.hide()
    }

    /**
     * Drops the minutes part under a minute: 125 gives "02:05", but 45 gives "45" and 7 gives
     * "07".
     */
    private fun getExitTimeStr(lastSeconds: Long): String {
        val min = lastSeconds / 60L
        val second = lastSeconds % 60L
        val minStr = if (min < 10L) "0$min" else min.toString()
        val secondStr = if (second < 10L) "0$second" else second.toString()
        return if (min != 0L) "$minStr:$secondStr" else secondStr
    }

    /**
     * 小鳌龙动效播放
     */
    private fun playBaoJunEffect(isDefeated: Boolean) {
        // The effect is skipped until the app context is initialized. Any error from showEffect is
        // logged instead of thrown.
        if (!AppContext.instance.isInitialized) return
        mBinding?.run {
            try {
                effectView.mLoopCount = -1
                effectView.showEffect(if (isDefeated) "baojun_new_dizz.svga" else "baojun_new_enter.svga", null)
            } catch (e: Throwable) {
                Logger2.error("showEffect", Log.getStackTraceString(e))
            }
        }
    }

    /**
     * 倒计时每秒计时
     */
    private var countDownRunnable = object :Runnable{
        override fun run() {
            // The count is decremented before it is displayed, so a computed 5 first shows "05"-1,
            // i.e. "04". The loop reschedules while the value is 0 or more and posts the reload
            // once it reaches -1.
            mCountDownLastSeconds --
            mBinding?.text?.text = getExitTimeStr(mCountDownLastSeconds)
            if (mCountDownLastSeconds >= 0){
                mCountDownHandler.postDelayed(this, 1000)
            }else{
                EventBus.post(ReloadEvent(true))
            }
        }
    }


    private fun startCountDown(){
        // Removing first keeps repeated starts from running two loops at once. The post runs the
        // first tick immediately.
        mCountDownHandler.removeCallbacks(countDownRunnable)
        mCountDownHandler.post(countDownRunnable)
    }

    private fun stopCountDown(){
        mCountDownHandler.removeCallbacksAndMessages(null)
    }

    @SuppressLint("SetTextI18n")
    fun bindData(mData: PacketRainMemberInfo?, isDefeated :Boolean) {

        // The countdown stops even when the new data is null. A null bind therefore freezes the
        // label but leaves the view's visibility unchanged.
        stopCountDown()

        if (mData == null) return
        this.mData = mData
        this.isDefeated = isDefeated

        // Live rooms with show_type 12 or 14 keep this view hidden.
        if (DranoLorState.instance.liveRoom?.show_type == 12 || DranoLorState.instance.liveRoom?.show_type == 14){
            this.hide()
            return
        }

        mBinding?.run {

            // 小鳌龙赋值
            mData.run {
                val maxSeconds = rain_data?.progress_max ?: 0
                progressBar.apply {
                    val curSeconds = rain_data?.current_progress ?: 0
                    // The remaining time is max minus current, clamped at zero, and the bar shows
                    // it as a percent. For example, max 300 and current 120 give 180 remaining and
                    // progress 60. With max 0 the float division gives NaN, which toInt turns into
                    // 0.
                    val remainSeconds = maxSeconds - if (curSeconds > maxSeconds) maxSeconds else curSeconds
                    max = 100 // 直接赋值0 - 100
                    progress = (remainSeconds / maxSeconds.toFloat() * 100).toInt()
                }
                // When defeated, the label and its container are hidden, though the countdown
                // keeps running.
                container.visibility = if (isDefeated) View.GONE else VISIBLE
                text.visibility = if (isDefeated) View.GONE else View.VISIBLE
            }

            // 播放小鳌龙动效
            playBaoJunEffect(isDefeated)

            // 开始倒计时
            val lastSeconds = this@PublicLiveLittleBaoJunView.mData?.rain_data?.close_timestamp
            // close_timestamp is in seconds. A missing value gives a large negative count, so the
            // first tick posts the reload at once.
            mCountDownLastSeconds = (lastSeconds ?: 0L) - TimeUtils.currentTimeMillis() / 1000
            startCountDown()

            this@PublicLiveLittleBaoJunView.show()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Only a visible view restarts its animation. A hidden one waits for the next bindData.
        if (visibility == View.VISIBLE) {
            playBaoJunEffect(isDefeated)
        }
    }

    /**
     * Clears pending ticks so no ReloadEvent is posted after release. Hiding is skipped only when
     * the binding is null.
     */
    fun release(){
        stopCountDown()
        if (mBinding != null){
            this.hide()
        }
    }

}
