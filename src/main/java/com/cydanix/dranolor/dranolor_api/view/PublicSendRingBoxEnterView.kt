/*
 * Shows a public-screen card announcing that one member sent a ring to another. bindData builds a
 * coloured sentence from the message's guanxuan_data and sets the bless button's click handler,
 * which opens that room and logs a tracking event. startEnterAnimation makes the view visible and
 * plays the enter animation on ringFrame. When that animation ends it chains startExitAnimation,
 * which waits 30 seconds, plays for 300 ms, hides the frame and the whole view, then calls the
 * caller's end callback. The text shown is whatever bindData last set, so binding comes before the
 * enter animation.
 */
package com.cydanix.dranolor.dranolor_api.view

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
import app.live.room.DranoLorState
import app.log4.Logger2
import app.moment.tracking.MomentTracker
import app.router.Router2
import app.span.BaseClickableSpan
import app.tracking3.TrackEvent
import com.cydanix.core.common.data.gift.DataWrapper
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveSendRingEnterViewBinding
import com.cydanix.hide
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.services.ServiceLocator

/**
 * 公屏上出现的送戒指的个人信息和展示光效的动画
 */
class PublicSendRingBoxEnterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated once in init and attached to this view; every later use goes through ?. so methods
     * quietly do nothing if it is null.
     */
    private var mBinding: PublicLiveSendRingEnterViewBinding? = null
    private val TAG = "PublicSendRingBoxEnterView"

    init {
        mBinding = PublicLiveSendRingEnterViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Builds "sender 向 receiver 赠送了一枚 gift" as one SpannableStringBuilder, with one coloured span
     * covering each name segment. It returns without touching the view when msg or its
     * guanxuan_data is null, so the previous text stays. Missing nicknames become empty, leaving "
     * " for the sender and "  " for the receiver.
     */
    private fun bindMessage(msg: DranoLorRoomMsg?, view: TextView) {
        val data = msg?.guanxuan_data ?: return
        val stringBuilder = SpannableStringBuilder()
        //设置用户昵称的样式
        val senderName = (data.member?.nickname ?: "") + " "
        val senderNameLength = senderName.length
        val spannableString = SpannableString(senderName)
        val senderNameColor = Color.parseColor("#59658E")
        val senderNameSpan = SenderNameSpan(senderNameColor)
        spannableString.setSpan(senderNameSpan, 0, senderNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.append(spannableString)
        //设置赠送的文案的样式
        stringBuilder.append("向")
        //设置签收人用户姓名的样式
        val receiverName = " " + (data.target?.nickname ?: "") + " "
        val receiverNameLength = receiverName.length
        val receiverSpannableString = SpannableString(receiverName)
        val receiverNameColor = Color.parseColor("#59658E")
        val receiverNameSpan = TargetNameSpan(receiverNameColor)
        receiverSpannableString.setSpan(receiverNameSpan, 0, receiverNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.append(receiverSpannableString)
        //设置赠送的文案的样式
        stringBuilder.append("赠送了一枚")
        //设置礼物名称的样式
        val giftName = "" + (data.gift?.name ?: " ")
        val giftNameLength = giftName.length
        val giftNameSpannableString = SpannableString(giftName)
        val giftNameColor = Color.parseColor("#743158")
        val giftNameSpan = GiftNameSpan(giftNameColor)
        giftNameSpannableString.setSpan(giftNameSpan, 0, giftNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.append(giftNameSpannableString)

        // 给view设置文字
        view.movementMethod = LinkMovementMethod.getInstance()
        view.setText(stringBuilder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Opens the ring message's room through the "/live/join" route, passing its room id and type
     * with come_from "bless". It does nothing when data is null.
     */
    private fun toSendBless(data: DataWrapper?) {
        if (data == null) return
        Router2.build3("/live/join")
            .addParameter("live_params", LiveParamsBean().also {
                it.room_id = data.room_id
                it.n_type = 1
                it.room_type = data.room_type
                it.come_from = "bless"
            })
            .addParameter("from_page", "PublicSendRingBoxEnterView")
            .execute()
    }

    /**
     * Each call rebinds the text and replaces the button's click listener, so the last message
     * bound wins.
     */
    fun bindData(msg: DranoLorRoomMsg?) {
        mBinding?.let { binding ->
            bindMessage(msg, binding.tvMessage)
            binding.ivSendBless.apply {
                // The button is hidden here even though its listener is set, so the listener only
                // acts once the button is made visible again.
                hide()
                setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View) {
                        toSendBless(msg?.guanxuan_data)
                        val trackEvent = TrackEvent("common_popup_click")
                        val roomMode = DranoLorState.instance.getLiveRoom()?.mode
                        // Maps the current room's mode to a tracking title. For example, mode 21
                        // gives "TrystDouble". An unknown mode, or no live room, gives an empty
                        // title.
                        val eventTitle = when (roomMode) {
                            20 -> "public_audio"
                            21 -> "TrystDouble"
                            22 -> "MakeFriends9"
                            24 -> "AudioTrystTriadic"
                            100 -> "ActivityTryst2CP"
                            else -> ""
                        }
                        trackEvent.put("\$title", eventTitle)
                        // 弹窗类型
                        trackEvent.put("popup_type", "ring_show")
                        //弹窗按钮等内容
                        trackEvent.put("popup_button_content", "go_ring")
                        // The event is dropped without error when no MomentTracker is registered.
                        ServiceLocator.get(MomentTracker::class.java)?.track(trackEvent)
                    }
                })
            }
        }
    }

    fun startEnterAnimation(end: () -> Unit) {
        visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(context, R.anim.public_send_block_box_enter_animation)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                startExitAnimation(end)
            }
            override fun onAnimationStart(animation: Animation) {
                mBinding?.ringFrame?.visibility = View.VISIBLE
            }
        })
        // Keeps ringFrame at the enter animation's final state until the exit animation replaces
        // it.
        anim.fillAfter = true
        mBinding?.ringFrame?.startAnimation(anim)
    }

    /**
     * Overrides the animation resource's timing so the card stays up for about 30.3 seconds after
     * the enter animation ends.
     */
    fun startExitAnimation(end: () -> Unit) {
        val anim = AnimationUtils.loadAnimation(context, R.anim.public_send_block_box_exit_animation)
        anim.startOffset = 30 * 1000L
        anim.duration = 300L
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                Logger2.info(TAG, "startExitAnimation -> onAnimationEnd ::")
                mBinding?.ringFrame?.visibility = View.GONE
                // The frame and the whole view are hidden before end() runs, so the caller sees
                // the card already gone.
                visibility = View.GONE
                end()
            }
            override fun onAnimationStart(animation: Animation) {
                Logger2.info(TAG, "startExitAnimation -> onAnimationStart ::")
            }
        })
        mBinding?.ringFrame?.startAnimation(anim)
    }

    /**
     * Span classes with no-op clicks; they only supply the colour through BaseClickableSpan.
     */
    class SenderNameSpan internal constructor(textColor: Int) : BaseClickableSpan(textColor) {
        override fun onClick(widget: View) {}
    }

    class TargetNameSpan internal constructor(textColor: Int) : BaseClickableSpan(textColor) {
        override fun onClick(widget: View) {}
    }

    /**
     * Unlike the two name spans, this one passes an extra true argument to BaseClickableSpan.
     */
    class GiftNameSpan internal constructor(textColor: Int) : BaseClickableSpan(textColor, true) {
        override fun onClick(widget: View) {}
    }
}
