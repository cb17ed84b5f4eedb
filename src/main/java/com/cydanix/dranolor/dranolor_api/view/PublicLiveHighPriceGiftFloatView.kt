/*
 * Floating banner that announces a high-price gift. bindData stores a HighPriceGiftViewData,
 * builds the marquee text with clickable sender and room spans, and loads the background and the
 * sender avatar. show then plays the slide-in animation and schedules hideRunnable. The slide-in
 * listener makes the view visible and starts the marquee once the slide finishes. hideRunnable
 * starts the slide-out only if the view is still visible, and when the slide-out ends the view is
 * hidden and detachParent is called. bindData must run before show, because show only animates
 * whatever text and images are already bound.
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
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import app.image2.ImageLoader
import app.scheduling.MainDispatcher
import app.text.isNullish
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveHighPriceGiftFloatViewBinding
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.core.uikit.view.UikitDynamicAddView

class PublicLiveHighPriceGiftFloatView : UikitDynamicAddView {

    /**
     * Inflated and attached to this view at construction; because the type is nullable, every
     * access goes through a safe call.
     */
    private var binding: PublicLiveHighPriceGiftFloatViewBinding? =
        PublicLiveHighPriceGiftFloatViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both animations are created once and reused, so show resets them before each run to make a
     * second call start from the beginning.
     */
    private var slideInAnim: Animation? = AnimationUtils.loadAnimation(context, R.anim.uikit_flyout_out_right)
    private var slideOutAnim: Animation? = AnimationUtils.loadAnimation(context, R.anim.uikit_flyout_out_right_back)
    private var hideRunnable: Runnable? = null

    private var mData: HighPriceGiftViewData? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    init {
        slideInAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                visibility = VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                startMarQuee()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                visibility = GONE
                detachParent()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        // Clears any running animation first, so the slide-out replaces an unfinished slide-in. If
        // the view is not visible because the slide-in never started, nothing is animated and
        // detachParent is never reached.
        hideRunnable = Runnable {
            clearAnimation()
            if (visibility == VISIBLE) {
                startAnimation(slideOutAnim)
            }
        }

        // Hidden until the slide-in animation starts.
        visibility = GONE
    }

    private fun bindText(view: TextView?) {
        val ssb = SpannableStringBuilder()
        ssb.append("恭喜")

        // 送礼人名字
        val senderName = mData?.sender?.nickname ?: ""
        // The brackets are inside the span, so they take its colour, and a missing sender gives
        // 【】. For sender A and room B the full text reads 恭喜【A】在【B】房豪刷百万.
        val senderSpanString = SpannableString("【${senderName}】")
        senderSpanString.setSpan(
            SenderNameClickSpan(Color.parseColor("#FEDB7C")),
            0,
            senderSpanString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.append(senderSpanString)

        ssb.append("在")

        // 房间名
        val roomName = mData?.room_name ?: ""
        val roomSpanString = SpannableString("【${roomName}】")
        roomSpanString.setSpan(
            RoomNameClickSpan(Color.parseColor("#FEDB7C")),
            0,
            roomSpanString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.append(roomSpanString)
        ssb.append("房豪刷百万")

        // LinkMovementMethod is needed for the sender and room spans to receive taps.
        view?.movementMethod = LinkMovementMethod.getInstance()
        view?.setText(ssb, TextView.BufferType.SPANNABLE)
        view?.visibility = VISIBLE
    }

    private fun startMarQuee() {
        binding?.marqueeView?.apply {
            isSelected = true
            isFocusable = true
            isFocusableInTouchMode = true
            // Selection is what lets a TextView marquee scroll, and -1 makes it repeat without
            // limit.
            marqueeRepeatLimit = -1
        }
    }

    fun bindData(data: HighPriceGiftViewData?) {
        mData = data
        binding?.apply {
            bindText(marqueeView)
            // The background is loaded only when a URL is present, while the avatar load is called
            // whether or not its URL is null.
            if (!data?.bg_url.isNullish()) {
                ImageLoader.loadUrl(
                    image3,
                    data?.bg_url
                )
            }
            ImageLoader.loadUrl(
                image1,
                data?.sender?.avatar_url
            )
        }
    }

    /**
     * delayMillis is counted from the start of the slide-in, not from its end, so it has to cover
     * the slide-in's duration plus the time the banner should stay readable.
     */
    fun show(delayMillis: Long) {
        slideOutAnim?.reset()
        slideInAnim?.reset()
        startAnimation(slideInAnim)
        hideRunnable?.let {
            MainDispatcher.postDelayed(delayMillis, it)
        }
    }

    // 用于传入界面数据的实体类
    class HighPriceGiftViewData : BaseBean() {
        /**
         * Of these fields, this view reads only the sender's nickname and avatar_url, bg_url and
         * room_name.
         */
        var sender: Member? = null
        var target: Member? = null
        var gift: Gift? = null
        var bg_url: String? = null
        var room_name: String? = null
        var room_id: Int? = null
    }
}
