/*
 * Shows a countdown overlay of digit images for a packet-rain round and announces when it ends.
 * bindData treats progress_status 2 as the countdown phase, shows the view only for assisted
 * users, and derives the seconds left from countdown_timestamp minus the current time in seconds.
 * It then either starts a main-thread Handler loop or ends at once. countDownRunnable re-posts
 * itself every second, showing a start image on its first tick and digit images afterwards. Both
 * ways of ending call release and post an AssistedEvent carrying the data's assisted flag.
 */
package com.cydanix.dranolor.dranolor_api.view.packetrain

import app.base2.EventBus
import app.event.AssistedEvent
import app.util.dpToPx
import com.cydanix.dranolor.dranolor_api.AttributeIds
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainMemberInfo
import com.cydanix.hide
import com.cydanix.show
import gift.image.GiftNumberImageUtils
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import session.UserSession
import time.TimeUtils

class PublicLivePacketRainCountDownScreenView : LinearLayout {

    private val TAG = PublicLivePacketRainCountDownScreenView::class.java.simpleName

    private var mData: PacketRainMemberInfo? = null
    /**
     * Seconds left. bindData overwrites it and countDownRunnable lowers it by one each tick,
     * stopping once it drops below zero.
     */
    private var mCountDownSeconds = 30
    private var mCountDownHandler = Handler(Looper.getMainLooper())

    //是否第一次显示倒计时浮层动画
    private var isCountDownFirst = true
    /**
     * Both display methods share this animation and cancel it before starting it again, so each
     * tick plays it from the beginning.
     */
    private var numberAnim: Animation? = null

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        hide()

        numberAnim =
            AnimationUtils.loadAnimation(context, AttributeIds.countDownNumberAnim)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        hide()

        numberAnim =
            AnimationUtils.loadAnimation(context, AttributeIds.countDownNumberAnim)
    }

    /**
     * 显示倒计时动画
     */
    private fun showCountDownAnim(number: Int) {
        // Builds one yellow image per digit of the number, then replaces all children so only the
        // current number is shown.
        val imageViewList = GiftNumberImageUtils.createNumberImages(
            number,
            context,
            GiftNumberImageUtils.ImageType.YELLOW,
            30,
            false,
        )
        this.removeAllViews()
        for (imageView in imageViewList) {
            this.addView(imageView)
        }

        numberAnim?.cancel()
        startAnimation(numberAnim)
    }

    /**
     * 显示倒计时开始动画
     */
    private fun showCountDownStartAnim() {
        val imageView = ImageView(context)
        // The start image has a fixed 299×35 dp size, converted to pixels.
        val layoutParams = ViewGroup.LayoutParams(
            299.dpToPx(),
            35.dpToPx()
        )
        imageView.layoutParams = layoutParams
        imageView.setImageResource(ResourceIds.countDownStartImage)
        this.removeAllViews()
        this.addView(imageView)

        numberAnim?.cancel()
        startAnimation(numberAnim)
    }

    /**
     * 开始倒计时
     */
    private fun startCountDown() {
        // Reset so the first tick after each start shows the start image. Removing pending
        // callbacks first keeps repeated bindData calls from running two loops at once.
        isCountDownFirst = true
        mCountDownHandler.removeCallbacks(countDownRunnable)
        mCountDownHandler.post(countDownRunnable)
    }

    /**
     * 停止倒计时
     */
    private fun stopCountDown() {
        mCountDownHandler.removeCallbacks(countDownRunnable)
    }

    fun bindData(mData: PacketRainMemberInfo?) {
        this.mData = mData

        val packetRainInfo = mData?.rain_data
        // Missing data, missing rain_data or any status other than 2 hides the view and stops the
        // loop.
        val isShow = mData != null && packetRainInfo != null && packetRainInfo.progress_status == 2
        if (isShow) {
            //是助攻
            val isAssisted =
                mData?.assisted_user_list?.contains(UserSession.getInstance().user.member_id) == true
            // Only visibility depends on being in the assisted list. The countdown and the final
            // event run either way.
            if (isAssisted) {
                show()
            } else {
                hide()
            }

            //距倒计时结束的秒数
            mCountDownSeconds = ((packetRainInfo?.countdown_timestamp
                ?: 0L) - TimeUtils.currentTimeMillis() / 1000).toInt()
            // Example: a timestamp of 1000 with the clock at 995000 ms gives 5 seconds. Zero or
            // less means the round is already over, so the end event is posted right away.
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
            // The decrement comes before the display. Starting from 5, the ticks show the start
            // image at 4, then the digits 3, 2, 1 and 0. The tick that reaches -1 releases the
            // view and posts the event.
            mCountDownSeconds -= 1
            if (mCountDownSeconds >= 0) {
                if (isCountDownFirst) {
                    showCountDownStartAnim()
                } else {
                    showCountDownAnim(mCountDownSeconds)
                }
                isCountDownFirst = false

                mCountDownHandler?.postDelayed(this, 1000L)
            } else {
                release()
                EventBus.post(AssistedEvent(mData?.assisted ?: false))
            }
        }
    }

    /**
     * Stops the tick loop, cancels the digit animation and hides the view.
     */
    fun release() {
        stopCountDown()
        numberAnim?.cancel()
        hide()
    }
}
