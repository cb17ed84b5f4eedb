/*
 * Shows a floating card for one TopBossLingBean. bindData fills the avatar, nickname, age and text
 * fields, logs an exposure event, and starts a five-second countdown that rewrites the action
 * button label each second. Tapping the background calls the close callback. Tapping the action
 * button logs a grab event and asks ChatApiService.popBossRob for a chat, then passes the
 * resulting chat id (or null) to toChat. Both callbacks come from setListener and are read only at
 * tap time, so they may be set before or after bindData; detaching the view cancels the timer.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import app.api4.ChatApiService
import app.liveroom.ids.LayoutIds
import app.moment.tracking.MomentTracker
import app.net.request.request
import app.network.ApiClient
import app.text.isNullish
import app.tracking3.TrackEvent
import app.image2.ImageLoader
import com.cydanix.msg.msg_api.databinding.TopFloatBossLingBinding
import com.cydanix.msg.msg_common.bean.TopBossLingBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.services.ServiceLocator

class TopBossLingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private var close: (() -> Unit)? = null
    private var toChat: ((chatId: String?) -> Unit)? = null
    private var mCountDownTimer: CountDownTimer? = null

    private var binding: TopFloatBossLingBinding? = null

    init {
        val inflateContent = View.inflate(context, LayoutIds.top_float_boss_ling, this)
        binding = TopFloatBossLingBinding.bind(inflateContent)
        this.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Delivers its result through callback, not a return value. It passes null at once when info
     * is null or its id is nullish. Otherwise, after the request, it passes the response's chat_id
     * on success and null on both the failure and error paths; only success is tracked.
     */
    private fun grabChat(
        info: TopBossLingBean?,
        callback: (chatId: String?) -> Unit
    ) {
        if (info?.id.isNullish()) {
            callback.invoke(null)
            return
        }
        ApiClient.getDefaultService(ChatApiService::class.java)
            .popBossRob(info?.id, info?.order_id)
            .request {
                onResponse { _, data ->
                    sensorOrderMsgStatus(info, "success")
                    callback.invoke(data?.chat_id)
                }
                onFailure { _, _ ->
                    callback.invoke(null)
                }
                onError { _, _ ->
                    callback.invoke(null)
                }
            }
    }

    /**
     * Sends one boss_order_msg event. A null bean, order_id or id is sent as an empty string, so
     * the event always carries all four keys.
     */
    private fun sensorOrderMsgStatus(
        info: TopBossLingBean?,
        status: String
    ) {
        ServiceLocator.getService(MomentTracker::class.java)?.track(
            TrackEvent("boss_order_msg").apply {
                put("order_id", info?.order_id ?: "")
                put("status", status)
                put("attachment_id", info?.id ?: "")
                put("source", "upper_recomend_popup")
            }
        )
    }

    private fun startCountDown() {
        // Each call cancels the previous timer before making a new one, so only one timer writes
        // the button text.
        mCountDownTimer?.cancel()
        mCountDownTimer = CountDown(5000, this)
        mCountDownTimer?.start()
    }


    /**
     * Ticks every 1000 ms and keeps a reference to the view so it can write the button. That is
     * why startCountDown and onDetachedFromWindow cancel it to stop further updates.
     */
    class CountDown(millisInFuture: Long, val view: TopBossLingView) :
        CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors the remaining time: with 4998 ms left, second is 4 and the
            // label shows 5s, so a 5000 ms timer starts its label at 5.
            val second: Int = (millisUntilFinished / 1000).toInt()
            // the shown second counts from 1 instead of 0
            view.binding?.actionButton?.setText("抢私聊（${second + 1}s）")
        }

        override fun onFinish() {
        }
    }

    /**
     * A null bean only hides the view; listeners, fields and any running timer from an earlier
     * bind stay as they were.
     */
    fun bindData(info: TopBossLingBean?) {
        if (info == null) {
            visibility = View.GONE
            return
        }
        sensorOrderMsgStatus(info, "expose")
        visibility = View.VISIBLE
        ImageLoader.loadImage(binding?.leftIcon, info.avatar_url, isCircle = true)
        binding?.timeText?.text = info.nickname ?: ""
        binding?.titleText?.text = info.age_str ?: ""
        // countText is hidden when with_cp is true and shown when it is false or null.
        binding?.countText?.isGone = info.with_cp ?: false
        binding?.countText?.text = "无CP"

        binding?.subtitleText?.text = info.first_charged_text
        binding?.backgroundImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                close?.invoke()
            }
        })
        // Every bind restarts the countdown from 5000 ms, even for the same bean.
        startCountDown()
        binding?.actionButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                sensorOrderMsgStatus(info, "grab_order")
                // toChat is called for every outcome, including null on failure, so the receiver
                // must handle a null chat id.
                grabChat(info) {
                    toChat?.invoke(it)
                }
            }
        })


    }

    fun setListener(
        close: () -> Unit,
        toChat: (chatId: String?) -> Unit
    ) {
        this.close = close
        this.toChat = toChat
    }

    /**
     * Cancelling here stops the timer from writing to a view that is no longer attached; clearing
     * the field lets startCountDown begin fresh.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }


}

// The view names this file uses for the fields of TopFloatBossLingBinding.
private val TopFloatBossLingBinding.actionButton get() = sureBtn
private val TopFloatBossLingBinding.leftIcon get() = ivAvatar
private val TopFloatBossLingBinding.timeText get() = tvTitle
private val TopFloatBossLingBinding.titleText get() = tvCardTime
private val TopFloatBossLingBinding.countText get() = tvOtherTips
private val TopFloatBossLingBinding.subtitleText get() = tvContent
private val TopFloatBossLingBinding.backgroundImage get() = ivBg
