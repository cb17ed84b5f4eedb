/*
 * Banner announcing that a member hit a gold pig. bindData writes the congratulation text with a
 * clickable nickname and makes the image post a GoldPigEvent and a tracking event when tapped.
 * startEnterAnimation shows the view and plays the enter animation on frameLayout, and the end of
 * that animation chains startExitAnimation. The exit waits about fifteen seconds, fades out, hides
 * both frameLayout and the view, and then calls the end callback. bindData should run before
 * startEnterAnimation, because the animations never touch the text.
 */
package com.cydanix.dranolor.dranolor_api.view

import event.GoldPigEvent
import app.services.ServiceLocator
import app.base2.EventBus
import app.live.room.DranoLorState
import app.log4.Logger2.info as logInfo
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveHitGoldPigEnterViewBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener

class PublicLiveHitGoldPigEnterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Used only as the log tag in the exit animation listener.
     */
    private val TAG = "PublicLiveBlindBoxEnterView"
    private var mBinding: PublicLiveHitGoldPigEnterViewBinding? = null

    init {
        mBinding = PublicLiveHitGoldPigEnterViewBinding.inflate(LayoutInflater.from(context), this, true)
    }


    private fun bindMessage(msg: DranoLorRoomMsg?, view: TextView) {
        val ssb = SpannableStringBuilder()
        ssb.append("恭喜")

        //名字
        val nickName = msg?.golden_pig_wrap?.member?.nickname
        // The padding spaces sit inside the span; for nickname A and level 3 the text reads 恭喜 A
        // 砸到3级小金猪啦.
        val nickNameSpanString = SpannableString(" $nickName ")
        nickNameSpanString.setSpan(
            GoldPigNameClickSpan(Color.parseColor("#FEDB7C")),
            0,
            nickNameSpanString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.append(nickNameSpanString)

        //等级
        val level = msg?.golden_pig_wrap?.golden_pig?.level
        ssb.append("砸到${level}级小金猪啦")

        // Needed so the nickname span receives taps.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.setText(ssb, TextView.BufferType.SPANNABLE)

    }


    fun bindData(msg: DranoLorRoomMsg?) {
        mBinding?.apply {

            //文本
            val message = tvMessage
            bindMessage(msg, message)

            //点击事件
            image.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The wrap is posted as it is and is null when msg or its golden_pig_wrap is
                    // null.
                    EventBus.post(GoldPigEvent(msg?.golden_pig_wrap))

                    //神策埋点
                    val track = TrackEvent("common_popup_click")
                        .put("\$title", DranoLorState.instance.getLiveRoom()?.sensorRoomType)
                        .put("popup_type", "gold_pig_show")
                        .put("popup_button_content", "go_pig")
                    // The event records the current live room's sensorRoomType; if no
                    // MomentTracker service is found, the safe call skips tracking.
                    ServiceLocator.getService(MomentTracker::class.java)?.track(track)
                }
            })
        }
    }

    /**
     * 开始进场动画。播完之后播放 渐变消失动画。
     */
    fun startEnterAnimation(end: () -> Unit) {

        // The outer view becomes visible here, but frameLayout only becomes visible when the
        // animation actually starts.
        visibility = VISIBLE

        val enterAnimation = AnimationUtils.loadAnimation(context, R.anim.daltavia_hit_golden_pig_enter)
        enterAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                mBinding?.frameLayout?.visibility = VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                startExitAnimation(end)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
        // fillAfter keeps frameLayout in the enter animation's final state until the exit
        // animation takes over.
        enterAnimation.fillAfter = true
        mBinding?.frameLayout?.startAnimation(enterAnimation)
    }

    /**
     * 开始消失动画。
     */
    fun startExitAnimation(end: () -> Unit) {

        val exitAnim = AnimationUtils.loadAnimation(context, R.anim.daltavia_hit_golden_pig_exit)
        // The exit waits 15000 ms after it starts and then runs for 300 ms, so the banner stays on
        // screen about 15.3 s after the enter animation ends before end is invoked.
        exitAnim.startOffset = 15000
        exitAnim.duration = 300
        exitAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                logInfo(TAG, "startExitAnimation -> onAnimationStart ::")
            }

            override fun onAnimationEnd(animation: Animation) {
                logInfo(TAG, "startExitAnimation -> onAnimationEnd ::")
                mBinding?.frameLayout?.visibility = GONE

                visibility = GONE
                // end runs only after both frameLayout and this view have been hidden.
                end.invoke()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

        })
        mBinding?.frameLayout?.startAnimation(exitAnim)

    }

}
